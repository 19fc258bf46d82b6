/*
 * Keeps moves in a doubly linked list between two sentinel nodes. Removed nodes, with their Move
 * objects, are recycled through a free list, so append and prepend allocate only when that list is
 * empty. Callers walk the moves with the cursor (resetCursor, then hasCursor and nextMove) or with
 * MoveIterator, which can also unlink nodes. keepTopFour reorders by priority. A recycled Move is
 * overwritten in place, so a Move taken from this list stays valid only until its node is cleared
 * or removed and then reused.
 */
package app.engine.moves;

import java.util.Iterator;

public class MoveList implements Iterable<Move> {
    /**
     * Sentinels with null moves; real nodes always lie strictly between them, and head.next ==
     * tail means empty.
     */
    public final Node head;
    public final Node tail;
    public int size;
    /**
     * Recycled nodes are chained through next only; their prev links are stale and unused.
     */
    public Node freeList;
    /**
     * Starts null and is set to null by clear, so resetCursor must run before hasCursor or
     * nextMove. A null cursor differs from tail, so hasCursor would report true.
     */
    public Node cursor;
    
    public MoveList() {
        this.head = new Node(null);
        this.tail = new Node(null);
        this.head.next = this.tail;
        this.tail.prev = this.head;
        this.size = 0;
    }
    
    public static Node tailOf(MoveList list) {
        return list.tail;
    }
    
    public boolean hasCursor() {
        return this.cursor != this.tail;
    }
    
    public void clear() {
        // Moves the whole chain onto the free list in constant time by pointing the last node at
        // the old free list. An empty list is left as it is, cursor included.
        if (this.head.next != this.tail) {
            this.tail.prev.next = this.freeList;
            this.freeList = this.head.next;
            this.head.next = this.tail;
            this.tail.prev = this.head;
            this.cursor = null;
            this.size = 0;
        }
    }
    
    public void resetCursor() {
        this.cursor = this.head.next;
    }
    
    /**
     * Requires hasCursor to be true. At tail this returns the sentinel's null move and leaves
     * cursor null.
     */
    public Move nextMove() {
        Node node = this.cursor;
        Move move = node.move;
        this.cursor = node.next;
        return move;
    }
    
    public void append(int from, int to, int fromKingBit, int toKingBit, int captured, int capturedKings) {
        this.append(from, to, fromKingBit, toKingBit, captured, capturedKings, (short)0);
    }
    
    public void append(int from, int to, int fromKingBit, int toKingBit, int captured, int capturedKings, short priority) {
        Node newNode;
        // A pooled node keeps its Move object, which is overwritten field by field just as
        // Move.set does.
        if (this.freeList == null) {
            Move newMove = new Move(from, to, fromKingBit, toKingBit, captured, capturedKings, priority);
            newNode = new Node(newMove);
        } else {
            newNode = this.freeList;
            this.freeList = newNode.next;
            Move move = newNode.move;
            move.from = (byte)from;
            move.to = (byte)to;
            move.kingToggles = fromKingBit ^ toKingBit ^ capturedKings;
            move.captured = captured;
            move.priority = priority;
        }
        newNode.prev = this.tail.prev;
        newNode.next = this.tail;
        this.tail.prev.next = newNode;
        this.tail.prev = newNode;
        ++this.size;
    }
    
    /**
     * The node must belong to this list and must not be a sentinel. Its Move stays with it for
     * reuse, and its prev link stays stale.
     */
    public final void removeNode(Node node) {
        node.prev.next = node.next;
        node.next.prev = node.prev;
        node.next = this.freeList;
        this.freeList = node;
        --this.size;
    }
    
    public boolean isEmpty() {
        return this.head.next == this.tail;
    }
    
    @Override
    public Iterator<Move> iterator() {
        return new MoveIterator();
    }
    
    public void append(int from, int to, int fromKingBit, int toKingBit, short priority) {
        this.append(from, to, fromKingBit, toKingBit, 0, 0, priority);
    }
    
    /**
     * Uses the same pooling as append but inserts right after head with no captures, so this move
     * is visited first.
     */
    public void prepend(int from, int to, int fromKingBit, int toKingBit, short priority) {
        Node newNode;
        if (this.freeList == null) {
            Move newMove = new Move(from, to, fromKingBit, toKingBit, 0, 0, priority);
            newNode = new Node(newMove);
        } else {
            newNode = this.freeList;
            this.freeList = newNode.next;
            newNode.move.set(from, to, fromKingBit, toKingBit, 0, 0, priority);
        }
        newNode.next = this.head.next;
        this.head.next.prev = newNode;
        newNode.prev = this.head;
        this.head.next = newNode;
        ++this.size;
    }
    
    @Override
    public void finalize() throws Throwable {
        // clear returns every node to the free list and head is cut from tail. The loop then walks
        // the free list, clearing each prev link.
        this.clear();
        this.head.next = null;
        while (this.freeList != null) {
            this.freeList.prev = null;
            this.freeList = this.freeList.next;
        }
        super.finalize();
    }

    public static class Node {
        public Move move;
        public Node prev;
        public Node next;
        
        public Node(Move move) {
            this.move = move;
        }
    }
    
    /**
     * Walks from head.next to tail separately from cursor. next returns Object and does not check
     * for the end, so hasNext must be checked first.
     */
    public class MoveIterator implements Iterator {
        public Node current;
        
        public MoveIterator() {
            this.current = MoveList.this.head.next;
        }
        
        @Override
        public boolean hasNext() {
            return this.current != MoveList.this.tail;
        }
        
        @Override
        public Object next() {
            Node node = this.current;
            Move move = node.move;
            this.current = node.next;
            return move;
        }
        
        @Override
        public void remove() {
            if (this.current != null && this.current != MoveList.this.tail) {
                Node node = this.current;
                this.current = node.next;
                MoveList.this.removeNode(node);
            }
        }
    }

    // Moves the highest-priority moves to the front of the list, best first.
    public void keepTopFour() {
        // With four or more moves, up to four nodes are relinked. Smaller lists swap Move
        // references between nodes instead, so a node held by a cursor or iterator may then show a
        // different move. Lists of zero or one move are left untouched.
        if (this.size > 3) {
            // Thresholds start as running minima of the first four priorities. A node must
            // strictly beat a threshold to take a slot, and each hit shifts the lower slots down.
            // For priorities 5, 3, 8, 1, 7 the scan ends with n4 = 8, n3 = 7, n2 = 5, n1 = 3.
            // Equal priorities never pass, so an all-equal list stays as it is.
            int min1 = head.next.move.priority;
            int min2 = Math.min(min1, head.next.next.move.priority);
            int min3 = Math.min(min2, head.next.next.next.move.priority);
            int min4 = Math.min(min3, head.next.next.next.next.move.priority);

            Node n1 = null;
            Node n2 = null;
            Node n3 = null;
            Node n4 = null;

            Node current = head.next;

            while (current != tail) {
                short val = current.move.priority;

                if (val > min4) {
                    n1 = n2;
                    n2 = n3;
                    n3 = n4;
                    n4 = current;
                    min1 = min2;
                    min2 = min3;
                    min3 = min4;
                    min4 = val;
                } else if (val > min3) {
                    n1 = n2;
                    n2 = n3;
                    n3 = current;
                    min1 = min2;
                    min2 = min3;
                    min3 = val;
                } else if (val > min2) {
                    n1 = n2;
                    n2 = current;
                    min1 = min2;
                    min2 = val;
                } else if (val > min1) {
                    n1 = current;
                    min1 = val;
                }

                current = current.next;
            }

            // The first non-null slot decides how many nodes move. The chosen nodes are unlinked,
            // then chained right after head from highest to lowest, ahead of the remaining nodes
            // in their old order.
            if (n1 != null) { 
                n1.prev.next = n1.next;
                n1.next.prev = n1.prev;

                n2.prev.next = n2.next;
                n2.next.prev = n2.prev;

                n3.prev.next = n3.next;
                n3.next.prev = n3.prev;

                n4.prev.next = n4.next;
                n4.next.prev = n4.prev;

                // Read only after every chosen node is unlinked, so oldFirst is never one of them.
                Node oldFirst = head.next;

                oldFirst.prev = n1;
                n1.next = oldFirst;
                n1.prev = n2;
                n2.next = n1;
                n2.prev = n3;
                n3.next = n2;
                n3.prev = n4;
                n4.next = n3;
                n4.prev = head;
                head.next = n4;
            } 
            else if (n2 != null) { 
                n2.prev.next = n2.next;
                n2.next.prev = n2.prev;

                n3.prev.next = n3.next;
                n3.next.prev = n3.prev;

                n4.prev.next = n4.next;
                n4.next.prev = n4.prev;

                Node oldFirst = head.next;

                oldFirst.prev = n2;
                n2.next = oldFirst;
                n2.prev = n3;
                n3.next = n2;
                n3.prev = n4;
                n4.next = n3;
                n4.prev = head;
                head.next = n4;
            } 
            else if (n3 != null) { 
                n3.prev.next = n3.next;
                n3.next.prev = n3.prev;

                n4.prev.next = n4.next;
                n4.next.prev = n4.prev;

                Node oldFirst = head.next;

                oldFirst.prev = n3;
                n3.next = oldFirst;
                n3.prev = n4;
                n4.next = n3;
                n4.prev = head;
                head.next = n4;
            } 
            else if (n4 != null) {
                n4.prev.next = n4.next;
                n4.next.prev = n4.prev;

                Node formerFirst = head.next;

                head.next = n4;
                n4.prev = head;
                n4.next = formerFirst;
                formerFirst.prev = n4;
            }
        } else if (this.size == 3) {
            // Sorts three moves into descending order in fixed nodes. For priorities 2, 5, 9: p1 <
            // p2 holds and p1 >= p3 fails, so third takes the 2. Then p2 >= p3 fails, so first
            // takes the 9, giving 9, 5, 2.
            Node first = head.next;
            Node second = first.next;
            Node third = second.next;
            Move firstMove = first.move;
            Move secondMove = second.move;
            Move thirdMove = third.move;
            short p1 = firstMove.priority;
            short p2 = secondMove.priority;
            short p3 = thirdMove.priority;
            if (p1 < p2) {
                if (p1 >= p3) {
                    second.move = firstMove;
                    first.move = secondMove;
                    return;
                }
                third.move = firstMove;
                if (p2 >= p3) {
                    first.move = secondMove;
                    second.move = thirdMove;
                    return;
                }
            } else {
                if (p3 < p1) {
                    if (p2 >= p3) {
                        return;
                    }
                    third.move = secondMove;
                    second.move = thirdMove;
                    return;
                }
                third.move = secondMove;
                second.move = firstMove;
            }
            first.move = thirdMove;
        } else if (this.size == 2) {
            Node first = head.next;
            Move firstMove = first.move;
            Node last = tail.prev;
            Move lastMove = last.move;
            // Ties leave the two moves in place.
            if (firstMove.priority < lastMove.priority) {
                first.move = lastMove;
                last.move = firstMove;
            }
        }
    }
}
