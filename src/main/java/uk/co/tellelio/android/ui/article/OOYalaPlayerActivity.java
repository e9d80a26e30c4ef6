/*
 * Plays one Ooyala video full screen, using the embed code passed in its start intent. onCreate
 * builds an OoyalaPlayer from the configured provider code and the fixed player domain, and wraps
 * it in a full-screen layout controller with its controls hidden. An observer shows the controls
 * when the player reports READY and finishes the activity when it reports SUSPENDED. If the player
 * rejects the embed code, the error is logged and nothing plays. The embed code is also written to
 * saved state.
 */
package uk.co.tellelio.android.ui.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;
import com.ooyala.android.ui.OoyalaPlayerLayoutController;

import java.util.Observable;
import java.util.Observer;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.TMGActivity;
import uk.co.tellelio.android.util.TMGLog;

public class OOYalaPlayerActivity extends TMGActivity {

    private static final TMGLog logger = TMGLog.getLogger(OOYalaPlayerActivity.class);

    private static final String EMBED_CODE_EXTRA = "EMBED_CODE_EXTRA";

    private static final String OOYALA_PLAYER_DOMAIN = "http://www.ooyala.com";

    private static final String OOYALA_P_CODE = "";

    private OoyalaPlayerLayout playerLayout;

    private OoyalaPlayerLayoutController playerLayoutController;

    private String embedCode;

    public static Intent getStartIntent( Context context, String ooyalaEmbedCode ) {
        //@formatter:off
        final Intent startIntent = new Intent( context, OOYalaPlayerActivity.class );
        startIntent.putExtra( EMBED_CODE_EXTRA, ooyalaEmbedCode );
        //@formatter:on
        return startIntent;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.ooyala_player );

        if ( getIntent() != null ) {
            embedCode = getIntent().getStringExtra( EMBED_CODE_EXTRA );
        }
        playerLayout = ( OoyalaPlayerLayout ) findViewById( R.id.ooyalaPlayer );

        PlayerDomain playerDomain = new PlayerDomain( OOYALA_PLAYER_DOMAIN );
        OoyalaPlayer ooyalaPlayer = new OoyalaPlayer( getOoyalaPcode(), playerDomain );
        playerLayoutController = new OoyalaPlayerLayoutController( playerLayout, ooyalaPlayer );

        playerLayoutController.setFullscreen( true );
        playerLayoutController.setFullscreenButtonShowing( false );
        // The controls stay hidden until the observer below sees the READY state.
        playerLayoutController.getControls().setVisible( false );

        playerLayoutController.getPlayer().addObserver( new Observer() {
            @Override
            public void update( Observable observable, Object data ) {
                // The player sends notifications as strings, and only stateChanged is handled
                // here.
                String notification = ( String ) data;

                if ( notification.equals( "stateChanged" ) ) {
                    OoyalaPlayer player = ( OoyalaPlayer ) observable;

                    if ( player.getState() == OoyalaPlayer.State.SUSPENDED ) {
                        // Close the player once it has been suspended
                        player.deleteObserver( this );
                        finish();
                    } else if ( player.getState() == OoyalaPlayer.State.READY ) {
                        playerLayoutController.getControls().setVisible( true );
                    }
                }
            }
        } );


        // Playback starts only when setEmbedCode returns true; a false result goes to the error
        // log instead.
        if ( playerLayoutController.getPlayer().setEmbedCode( embedCode ) ) {
            playerLayoutController.getPlayer().play();

        } else {
            logger.e( "Error playing ooyala video with embedCode: " + embedCode );
        }
    }

    private String getOoyalaPcode() {
        // The provider code is read from the configuration manager's Ooyala settings each time
        // this is called.
        return TMGParseConfigurationManager.getInstance().getOoyalaConfiguration().getpCode();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState( Bundle outstate ) {
        super.onSaveInstanceState( outstate );
        outstate.putString( EMBED_CODE_EXTRA, embedCode );
    }

    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        // Android calls this after onCreate, which has already read the embed code from the intent
        // and started playback; this only refreshes the field.
        embedCode = savedInstanceState.getString( EMBED_CODE_EXTRA );
    }
}
