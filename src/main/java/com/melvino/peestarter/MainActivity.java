/*
 * Android activity that toggles a looping sound and switches the on-screen picture to match.
 * onCreate loads two SVG drawables and shows the idle one on a cyan background. buttonAction flips
 * between states: starting picks a random raw sound and loops it with the playing picture on red,
 * and stopping restores the idle picture and stops and releases the player. The playing flag
 * decides which branch runs and whether onDestroy must release a player.
 */
package com.melvino.peestarter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGBuilder;

public class MainActivity extends Activity {

	Drawable playingDrawable;
	Drawable idleDrawable;

	MediaPlayer mediaPlayer;

    ImageView imageView;

    /**
     * True exactly while mediaPlayer holds a started, unreleased player.
     */
    boolean playing = false;
    
    int soundID[] = new int[]{R.raw.piss1,R.raw.piss2,R.raw.piss3,R.raw.piss4,R.raw.piss5};
    
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        imageView=(ImageView)this.findViewById(R.id.imageView1);
        
        // SVG picture drawables are drawn with software rendering
        if (Build.VERSION.SDK_INT >= 11) { imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); }

        SVG svg1 = new SVGBuilder().readFromResource(getResources(), R.raw.pee_starter1).build();
        playingDrawable = svg1.getDrawable();
        
        SVG svg2 = new SVGBuilder().readFromResource(getResources(), R.raw.pee_starter2).build();
        idleDrawable = svg2.getDrawable();
        
        imageView.setImageDrawable(idleDrawable);
        imageView.setBackgroundColor(Color.rgb(0, 255, 255));
        
        imageView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On press the background dims toward the current state's colour, for example red
				// 255 becomes 200; the next buttonAction call resets it.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(playing){
						imageView.setBackgroundColor(Color.rgb(200, 0, 0));
					} else {
						imageView.setBackgroundColor(Color.rgb(0, 200, 200));
					}
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling,
				// such as clicks, still runs.
				return false;
			}
		});
        
    }
    
    public void buttonAction(View view) {
    	if(playing){
    		imageView.setImageDrawable(idleDrawable);
    		imageView.setBackgroundColor(Color.rgb(0, 255, 255));
    		mediaPlayer.stop();
    		// A released player cannot be reused.
    		mediaPlayer.release();
    	} else {
   			// Flooring gives each index of soundID the same chance.
   			int i=(int)(Math.random()*soundID.length);

    	    // A new player is created on every start.
    	    mediaPlayer = MediaPlayer.create(this, soundID[i]);
    		mediaPlayer.setLooping(true);
    		imageView.setImageDrawable(playingDrawable);
    		imageView.setBackgroundColor(Color.rgb(255, 0, 0));
    		mediaPlayer.start();

    	} 
    	// Flipping after either branch makes the next call take the other one.
    	playing=!playing;
    }
    
    @Override
    protected void onDestroy() {
    	// When idle, the player was already released in buttonAction or never created.
    	if(playing){ mediaPlayer.release(); }
    	super.onDestroy();
    }
}
