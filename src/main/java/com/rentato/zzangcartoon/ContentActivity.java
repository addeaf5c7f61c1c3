/*
 * Shows one chapter of a book as a run of drawable images, one page at a time, stepped by back and
 * forward buttons. onCreate reads the 1-based book and chapter from the launching intent and
 * builds the banner ads. Each onResume rebuilds the page list and redraws through setImage, while
 * btnAction moves idxContent between 0 and the page count. Reaching the count means the chapter is
 * over: the image is cleared, MainActivity's shared interstitial is shown if loaded, and the
 * activity finishes. The ad slot starts with an AdFit banner and swaps in an AdMob banner only
 * when AdFit reports a failure.
 */
package com.rentato.zzangcartoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.rentato.conf.GlobalVar;
import com.beltanex.R;

import java.util.ArrayList;

public class ContentActivity extends Activity{
	
	/**
	 * Book and chapter are 1-based; initScreen subtracts 1 from each to index
	 * GlobalVar.contentsCount.
	 */
	protected int book = 1;		
	protected int chapter = 1;
	
	/**
	 * Page index into imgIDs, kept from 0 to imgIDs.size(), where the size itself marks the end of
	 * the chapter.
	 */
	protected int idxContent = 0;	
	protected ArrayList<Integer> imgIDs;
	
	protected ImageView imgContent;	
	private static final int MSG_SURFACE_CREATED = 1;	
	ImageView btnBack;
	ImageView btnFor;
	/**
	 * Only Runnables are posted here; they run on the looper of the thread that built the
	 * activity, after the current call returns.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return msg.what == MSG_SURFACE_CREATED;
		}
	});
	
	/**
	 * 광고영역
	 */
	LinearLayout  layout;
	LinearLayout  linear_banner;
	public AdView adView;
	public BannerAdView AdViewFit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		
		btnFor = (ImageView)findViewById(R.id.bt_forward);
		btnBack = (ImageView)findViewById(R.id.bt_back);		
		
		Intent i = getIntent();
		// The launching intent must carry extras, since getExtras() returns null when there are
		// none.
		book = i.getExtras().getInt("book", 1);		
		chapter = i.getExtras().getInt("chapter", 1);
		idxContent = 0;		
		initAd();

	}	

	
	@Override
	public void onPause() {
		super.onPause();
		
		/**
		 * AdFit
		 */
		 AdViewFit.pause();
	}

	@Override
	public void onResume() {

		super.onResume();
		
		/**
		 * 컨텐츠 가져와서 뿌려주고 
		 */
		initScreen();
		
		 /**
		 *  adfit 
		 */
		 AdViewFit.resume();
		 
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();		
		/**
		* AdFit
		*/
		 AdViewFit.destroy();		 
	}	
	
	
	protected void initScreen(){
		
		String pkg = getPackageName();
		
		imgIDs = new ArrayList<Integer>();
		imgContent = (ImageView) findViewById(R.id.imgContent);		
		
		// Expected page count for this chapter; pages whose drawable is missing are dropped below,
		// so imgIDs can be shorter.
		int cntContent = GlobalVar.contentsCount[book-1][chapter-1];
		
		for(int j=0; j<cntContent; j++){
			// Example: book 2, chapter 3, j 0 gives the name "j2_03_01".
			String res = "j"+book+"_"+String.format("%02d", chapter)+"_"+String.format("%02d", (j+1));		
			
			int imgID = getResources().getIdentifier(res, "drawable", pkg);
			// getIdentifier returns 0 when no drawable has that name; skipping it keeps the page
			// indices dense.
			if(imgID != 0){
				imgIDs.add(imgID);
			}
		}		
		setImage();
	}
	
	protected void setImage(){
		if(imgIDs != null && idxContent < imgIDs.size()){
			handler.post(new Runnable() {				
				@Override
				public void run() {					
					imgContent.setImageResource(imgIDs.get(idxContent));
				}
			});
		}
		// With no pages found the size is 0, so the first resume already lands here and closes the
		// chapter.
		if(imgIDs != null && idxContent >= imgIDs.size()){
			handler.post(new Runnable() {				
				@Override
				public void run() {
					// Resource id 0 clears the image view.
					imgContent.setImageResource(0);
				}
			});
			/**
			 * 광고 Show 및 Activity finish 
			 */
			
	    		// Null when the reader comes back in a new process where the home screen has not run.
	    		if(MainActivity.interstitial != null && MainActivity.interstitial.isLoaded()){
	    		   MainActivity.interstitial.show();
	    		}
	    		
			finish();			
		}
		if(idxContent == 0){
			findViewById(R.id.bt_back).setVisibility(View.INVISIBLE);
		}else{
			findViewById(R.id.bt_back).setVisibility(View.VISIBLE);
		}
		
		// On the last real page the forward button stays visible, so pressing it moves to the end
		// index and closes the chapter.
		if(idxContent == imgIDs.size()){
			findViewById(R.id.bt_forward).setVisibility(View.INVISIBLE);
		}else{
			findViewById(R.id.bt_forward).setVisibility(View.VISIBLE);
		}		
	}
	
	
	public void doFinish(){
		finish();
	}
	
	/**
	 * Either arrow button lands here, told apart by view id, and the index is redrawn afterwards.
	 */
	public void btnAction(View view){		
		if(view.getId() == R.id.bt_back){
			idxContent--;
			if(idxContent<0){
				idxContent = 0;
			}
		}
		if(view.getId() == R.id.bt_forward){
			idxContent++;
			if(idxContent>=imgIDs.size()){
				// Example: with 5 pages, index 4 becomes 5, which setImage treats as the end.
				idxContent = imgIDs.size();
			}
		}
		setImage();
	}
	
	/**
	 * The AdMob banner is only configured here; it is placed in the slot and loaded only after the
	 * AdFit banner fails.
	 */
	protected void initAd() {		
	  layout = (LinearLayout) findViewById(R.id.ly_adview_view);
	  /**
	   * AdMob
	   */	  
	  adView = new AdView(this);
	  adView.setAdUnitId(getString(R.string.admob_banner));
	  adView.setAdSize(AdSize.SMART_BANNER);
	  /**
		* AdFit
		*/
		AdViewFit = new BannerAdView(this);
		AdViewFit.setAdListener(new AdListener() {
			
			@Override 
			public void onAdLoaded() {
				// An AdFit fill hides the AdMob banner, so only one banner shows.
				adView.setVisibility(View.GONE);
				AdViewFit.setVisibility(View.VISIBLE);
			}
			
			 @Override
			 public void onAdFailed(int errorCode) {
				 		System.out.println("에러 내용 : " + errorCode);
				 	adView.setAdListener(new com.google.android.gms.ads.AdListener() {
				    	public void onAdLoaded(int errorcode) {
				        	System.out.println("광고 에러 코드      :                " + errorcode);
				        	AdViewFit.setVisibility(View.GONE);
				        }        
				 	});
				 	
				 	
				 	adView.setAdListener(new com.google.android.gms.ads.AdListener() {
				 		@Override
				 	    public void onAdFailedToLoad(int errorCode2) {				
				 	        System.out.println("광고 에러 코드      :                " + errorCode2);		 	        
				 	    }
				 	});						
				 	 
				 	adView.setLayoutParams(new RelativeLayout.LayoutParams(
			                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
			        ));
					((RelativeLayout.LayoutParams)adView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				    AdRequest request = new AdRequest.Builder().build();					    
				    adView.setVisibility(View.VISIBLE);
				    adView.loadAd(request);						    
				    // Removes the AdFit banner so the AdMob banner takes the slot alone.
				    layout.removeAllViews();
				    layout.addView(adView);
			 }
			 @Override
			 public void onAdClicked() {
			 // 클릭
			 }
			});
		
		
		AdViewFit.setClientId(getString(R.string.adfit_banner));
		AdViewFit.setRequestInterval(60);
		AdViewFit.setAdUnitSize("320x50");
		AdViewFit.setVisibility(View.VISIBLE);
		
		AdViewFit.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT
        ));
		((RelativeLayout.LayoutParams)AdViewFit.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				
		AdViewFit.loadAd();
		
		// Clears the slot first so repeated setup cannot stack banners.
		layout.removeAllViews();
	    layout.addView(AdViewFit);
		}
}
