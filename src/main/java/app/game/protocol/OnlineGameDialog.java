/*
 * Builds and shows the online lobby dialog, from which a signed-in player starts or browses online
 * play. The host must be an OnlineMatch, and also a MatchmakingClient for the invite, invitations
 * and match buttons, since the handlers cast it to those types. When the player is not signed in,
 * the method only starts the connection. Otherwise it wires each button, dismisses any dialog
 * still held in the static currentDialog, shows the new one and records it there, so one lobby at
 * a time is tracked. Every button that leaves the lobby dismisses it and clears currentDialog
 * before handing control to the match.
 */
package app.game.protocol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.game.protocol.dialogs.MatchHistoryDialog;
import app.game.protocol.matchmaking.MatchmakingClient;
import app.matchmaking.AuthManager.LoginMethod;
import game.rules.Rating;
import app.strings.MessageDialog;
import app.puzzles.ui.DialogHelper;
import app.puzzles.ui.GameLibrary;
import app.util.AppHolder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.ShowAchievementsCall;
import elmelio.checkers.filipino.R;
import app.strings.StringResources;

public class OnlineGameDialog extends MessageDialog {
    /**
     * Kept statically so the next call can close a lobby that is still open.
     */
    public static OnlineGameDialog currentDialog = null;
    /**
     * When false, both invite buttons are shown with disabled icons and cannot be pressed.
     */
    public static boolean inviteEnabled = true;

    public OnlineGameDialog(Context context) {
        super(context, R.layout.new_online_game_dialog, R.drawable.message_box);
    }

    public static void showOnlineGameDialog(Context context, GameLibrary appState, final Refreshable host) {
		final OnlineMatch match = (OnlineMatch) host;
	    // Not signed in: only the connection is started and no dialog is built.
	    if (!match.isSignedIn()) {
	        match.connectOnline();
	    } else {
	        // With online play disabled nothing is shown.
	        if (!appState.onlineEnabled) return;
	        final GameLibrary appState2 = appState;
	        final OnlineGameDialog dialog = new OnlineGameDialog(context);
	        final CheckBox chAdvancedOpponentBox = (CheckBox)
	                dialog.findViewById(R.id.chAdvancedOpponent);
	        Button inviteFriendButton = (Button)dialog.findViewById(R.id.dialogButtonInviteFriend);
	        Button invitationsButton = (Button)dialog.findViewById(R.id.dialogButtonInvitations);
	        
	        if (!inviteEnabled) {
	        	Drawable left = context.getResources().getDrawable(R.drawable.invite_disabled);
	        	// The disabled icon goes into the top drawable slot, the second argument.
	        	inviteFriendButton.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
	        	inviteFriendButton.setEnabled(false);
	        	
	        	left = context.getResources().getDrawable(R.drawable.invitations_disabled);
	        	invitationsButton.setCompoundDrawablesWithIntrinsicBounds(null, left, null, null);
	        	invitationsButton.setEnabled(false);
	        }
	        
	        // The two conditions are exact opposites, so the checkbox is shown only when advanced
	        // play is allowed and the rating is at least midRating. In that case a saved
	        // advancedChecked pre-ticks it.
	        if (!appState2.advancedAllowed || appState2.getOnlineInfo().rating < Rating.midRating) {
	            chAdvancedOpponentBox.setVisibility(View.GONE);
	        }
	        if (appState2.advancedAllowed && appState2.getOnlineInfo().rating >= Rating.midRating) {
	            chAdvancedOpponentBox.setVisibility(View.VISIBLE);
	            if (appState2.advancedChecked) {
	                chAdvancedOpponentBox.setChecked(true);
	            }
	        }
	    	
	        View settings = dialog.findViewById(R.id.btnOnlineSettings);
	        // The settings button is always hidden in this dialog.
	        settings.setVisibility(View.GONE);

	        Button cancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
	        cancel.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                dialog.dismiss();
	                currentDialog = null;
	            }
	        });
	        Button offline = (Button) dialog.findViewById(R.id.dialogButtonOffline);
	        offline.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                dialog.dismiss();
	                currentDialog = null;
	                match.connectOnline();
	            }
	        });
	        Button avatar = (Button) dialog.findViewById(R.id.btnAvatar);
	        avatar.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
					OnlineMatch onlineGame = match;
					PersonalInfoDialog.showOwnInfo(onlineGame, onlineGame.settings);
	            }
	        });
	        Button button = (Button) dialog.findViewById(R.id.btnAchievements);
	        button.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	OnlineMatch onlineGame = match;
		            // Achievements are only available after a Play Games sign-in: the achievements
		            // client's intent is read and launched by IntentLauncher. Other sign-in
		            // methods get a message asking the player to sign in with Play Games.
		            if (onlineGame.activity.getSignInState() == LoginMethod.GoogleGames) {
		           		GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(onlineGame.activity);
		        		Games.getAchievementsClient(onlineGame.activity, googleAccount)
		        				.doRead(ShowAchievementsCall.INSTANCE)
		        				.addOnSuccessListener(new IntentLauncher(onlineGame));
	            	} else {
	        			MessageDialog.showMessageDialog(onlineGame.activity, 
	        					onlineGame.settings.getString(StringResources.term_notification_header),  
	        					onlineGame.settings.getString(StringResources.term_message_signin_with_play_games), 
	        					onlineGame.settings.getString(StringResources.term_button_ok));
		            }
	            }
	        });
	        button = (Button) dialog.findViewById(R.id.btnDescription);
	        button.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // The three description texts are joined with HTML line breaks and rendered
	                // through Html.fromHtml.
	                String onlineDescription = match.settings.getString(StringResources.term_message_desc_elo) + "<br><br>" +
	                        match.settings.getString(StringResources.term_message_desc_score) + "<br><br>" +
	                        match.settings.getString(StringResources.term_message_desc_sponsor);
	                Spanned description = Html.fromHtml(onlineDescription);
	                MessageDialog.showMessage(match.activity, 
	                		AppHolder.instance.context.getString(StringResources.term_online_description), 
	                		description);
	            }
	        });
	        Button leaderboard = (Button) dialog.findViewById(R.id.btnLeaderboard);
	        leaderboard.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                OnlineMatch onlineGame = match;
					onlineGame.showLeaderboard();
	            }
	        });

	        // The cast requires the label to be a plain String rather than styled text.
	        inviteFriendButton.setText(formatButtonText((String) inviteFriendButton.getText()));
	        inviteFriendButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                dialog.dismiss();
	                currentDialog = null;
	                MatchmakingClient onlineGame = (MatchmakingClient) host;
	                onlineGame.showInviteFriend();
	            }
	        });

	        invitationsButton.setText(formatButtonText((String) invitationsButton.getText()));
	        invitationsButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                dialog.dismiss();
	                currentDialog = null;
	                MatchmakingClient onlineGame = (MatchmakingClient) host;
	                onlineGame.showInvitations();
	            }
	        });

	        Button matchButton = (Button) dialog.findViewById(R.id.dialogButtonMatchOpponent);
	        matchButton.setText(formatButtonText((String) matchButton.getText()));
	        matchButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                // The checkbox state is copied into appState before matching so the request
	                // sees the choice; a hidden checkbox is still read.
	                appState2.advancedOpponent = chAdvancedOpponentBox.isChecked();
	                dialog.dismiss();
	                currentDialog = null;
	                MatchmakingClient onlineGame = (MatchmakingClient) host;
	                onlineGame.matchOpponent();
	            }
	        });

	        Button btnChooseOpponent = (Button) dialog.findViewById(R.id.dialogButtonChooseOpponent);
	        btnChooseOpponent.setText(formatButtonText((String) matchButton.getText()));

	        Button btnPrivateRoom = (Button) dialog.findViewById(R.id.dialogButtonPrivateRoom);
	        btnPrivateRoom.setText(formatButtonText((String) btnPrivateRoom.getText()));
	        btnPrivateRoom.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                dialog.dismiss();
	                currentDialog = null;
	                OnlineMatch onlineGame = match;
	                onlineGame.showPrivateRoomMenu();
	            }
	        });

	        Button btnViewHistory = (Button) dialog.findViewById(R.id.dialogButtonViewHistory);
	        btnViewHistory.setText(formatButtonText((String) btnViewHistory.getText()));
	        btnViewHistory.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                dialog.dismiss();
	                currentDialog = null;
	                OnlineMatch onlineGame = match;
	                MatchHistoryDialog.show(onlineGame.activity, onlineGame.settings, true);
	            }
	        });

	        DialogHelper.reset();
	        
	        try {
		        // Closing the old lobby is wrapped in a catch so a stale dialog cannot prevent the
		        // new one from showing.
		        if ((currentDialog != null) && (currentDialog.isShowing())) {
		        	currentDialog.dismiss();
		        	currentDialog = null;
		        }
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	        showIfActivityAlive(context, dialog);
	
	        // Recorded after showing, so the next call can find and dismiss this dialog.
	        currentDialog = dialog;
	    }
    }

    /**
     * Only the first space becomes a line break: "Invite Friend" turns into "Invite\nFriend",
     * "Match an opponent" into "Match\nan opponent", and text without a space is unchanged.
     */
    public static String formatButtonText(String text) {
        return text.replaceFirst(" ", "\n");
    }
}
