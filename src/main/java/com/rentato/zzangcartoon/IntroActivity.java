/*
 * Splash screen that starts loading an AdMob interstitial and, after GlobalVar.INTRO_TIME, opens
 * MainActivity through Rune's handler. At that moment it shows the interstitial if loading has
 * finished, then closes itself.
 */
package com.rentato.zzangcartoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rentato.conf.GlobalVar;
import com.rentato.util.Rune;
import com.beltanex.R;

public class IntroActivity extends Activity{
	
	/**
	 * 전면광고
	 */
	public InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_intro);		
		
		/**
		 * Interstitial 
		 */
	     interstitial = new InterstitialAd(this);	      
	     interstitial.setAdUnitId(getString(R.string.admob_initial));
	     
	     AdRequest adRequest = new AdRequest.Builder().build();	     
	     interstitial.setAdListener(new AdListener() {
	    	 @Override
	    	 public void onAdClosed() {	           
	    	 }
	     });	     
	     interstitial.loadAd(adRequest);
		
		goNext();		
	}
	
	protected void goNext(){
		// Only message 1 triggers the move on; it is the same code that is sent with the delay
		// below.
		Rune.setOnHandlerListener(new Rune.HandlerListener() {
			@Override
			public void onHandleMessage(Message msg) {
				if(msg.what == 1){
					intentMain();
				}
			}
		});
		Rune.sendHandlerMessage(1, GlobalVar.INTRO_TIME);
	}
	
	
	protected void intentMain(){
		try{
			Intent i = new Intent(IntroActivity.this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}catch(Exception ex){
			Toast.makeText(this, "일시적인 오류가 발생하였습니다. 다시 실행해주세요.", Toast.LENGTH_SHORT).show();
		}
		
		// The interstitial appears only if it loaded within the intro delay; otherwise it is
		// skipped.
		if (interstitial.isLoaded()) {
		    interstitial.show();
		}
		// Finishing removes the splash from the back stack, so Back from the home screen does not
		// return here.
		finish();
	}

}
