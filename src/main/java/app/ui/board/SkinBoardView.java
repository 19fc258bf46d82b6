/*
 * Board view whose board image, squares and pieces come from a BoardSkin, which subclasses supply
 * by overriding getSettingsSkin. getSkin caches that skin lazily. updateSkin compares the cached
 * skin with the settings skin and, when they differ, rebuilds the renderer, cells and figures.
 */
package app.ui.board;

import android.content.Context;
import android.util.AttributeSet;

import checkers.engine.Board;
import checkers.engine.Piece;
import game.rules.Position;
import game.rules.Side;
import app.puzzles.ui.BoardCell;
import app.board.BoardRenderer;
import elmelio.ui.games.CustomDraw;

public class SkinBoardView extends BoardView 
{
	public BoardSkin cachedSkin = null;
	
	public boolean updateSkin(Board board)
	{
		BoardSkin currentSkin = this.getSettingsSkin();
		// Compares by reference: an unchanged skin returns false without rebuilding anything.
		if(cachedSkin == currentSkin)
		{
			return false;
		}
		// Stored before reset, because reset and createFigure read the skin through getSkin.
		cachedSkin = currentSkin;
		
		// The tile images are static fields of BoardRenderer, so they are shared by every
		// renderer; they are recycled and nulled here.
		if(BoardRenderer.evenTile != null)
		{
			BoardRenderer.evenTile.recycle();
			BoardRenderer.evenTile = null;
		}
		if(BoardRenderer.oddTile != null)
		{
			BoardRenderer.oddTile.recycle();
			BoardRenderer.oddTile = null;
		}
		
		this.reset();
		this.model.boardLayer.setResourceId(this.getSkin().boardImage);
		this.refreshModel();
		this.recreateCells(this.getContext());
		this.layoutCells();
		
		if(board != null)
		{
			try 
			{
				this.clearFigures();
				this.loadBoard(board);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		this.invalidate();
		
		return true;
	}
	
	public void recreateCells(Context context)
	{
		BoardCell cell = null;
		BoardCell currentCell = null;
		// Each new cell takes over the old cell's highlight flag and state. An entry in highlights
		// is moved from the old cell to the new one, with value Position(col, row).
		for(int col = 0; col < this.getCellCount(); col++)
		{
			for(int row = 0; row < this.getCellCount(); row++)
			{
				currentCell = this.getCells()[row][col];
				cell = this.createCell(context, col, row);
				if(currentCell != null)
				{
					cell.setHighlighted(currentCell.highlighted);
					cell.setState(currentCell.state);
					if(this.highlights.get(currentCell) != null)
					{
						this.highlights.remove(currentCell);
						this.highlights.put(cell, new Position(col, row));
					}
				}
				this.getCells()[row][col] = cell;
			}
		}
	}

    public SkinBoardView(Context context) {
        super(context);
    }

    public SkinBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean showsLabels()
	{
		return true;
	}
	
	public boolean usesAlphaNumericLabels()
	{
		return true;
	}
	
	public boolean isMirrored()
	{
		return false;
	}
	
	public BoardSkin getSkin()
	{
		if(this.cachedSkin == null)
		{
			this.cachedSkin = getSettingsSkin();
		}
		return this.cachedSkin;
	}
	
	public BoardSkin getSettingsSkin()
	{
		// Subclasses must override this, since getSkin and updateSkin call it; without an
		// override, the first skin lookup throws.
		throw new RuntimeException("Not overriden method");
	}
	
	@Override
	public void reset()
	{
		this.model = new BoardRenderer(this, this.getSkin().boardImage, this.getSkin().lightSquare, this.getSkin().darkSquare, this.getCellCount(), true, this.showsLabels(), this.usesAlphaNumericLabels(), this.isMirrored());
	}

    @Override
    public CustomDraw createFigure(Piece checker)
	{
		Side side = checker.color;
		// Kings use the queen images, and any side other than BLACK gets the white images.
		if(checker.king)
		{
			if(side == Side.BLACK)
			{
				return new CustomDraw(this, getSkin().blackQueen);
			}
			else
			{
				return new CustomDraw(this, getSkin().whiteQueen);
			}
		}

		if(side == Side.BLACK)
		{
			return new CustomDraw(this, getSkin().blackPiece);
		}
		else
		{
			return new CustomDraw(this, getSkin().whitePiece);
		}
	}
}
