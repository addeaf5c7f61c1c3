/*
 * Home screen with one button per book and a link button that opens a web page. btnBook maps the
 * pressed button to a book number from 1 to 5 and opens ListActivity for it. initAd sets up the
 * static interstitial that ContentActivity reads, and reloads it after each close so a fresh ad is
 * ready. It also places the banner: AdFit first, then AdMob if AdFit fails. onDestroy releases the
 * static interstitial when this screen is finishing.
 */
package com.rentato.zzangcartoon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.beltanex.R;

@TargetApi(23)
public class MainActivity extends Activity{
	
	/**
	 * Gates books 3 to 5; books 1 and 2 always open, and with true here all five open.
	 */
	protected boolean isOpenBook = true;	
	private static final int MSG_SURFACE_CREATED = 1;	
	
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return msg.what == MSG_SURFACE_CREATED;
		}
	});
	
	/**
	 * 광고영역
	 */
	
	// 전면광고
	public static InterstitialAd interstitial;
	LinearLayout  layout;
	LinearLayout  linear_banner;
	public AdView adView;
	public BannerAdView AdViewFit;
	
	@Override
    @SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	
		/**
		* 광고 나타나는 부분			
		*/	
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
		 * AdFit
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
		// The static interstitial and its listener hold this activity; a home screen that is
		// leaving lets it go (a recreated one replaces it in initAd).
		if(isFinishing()){
			interstitial = null;
		}
	}

	
	/**
	 * Any view id not matched below opens book 1.
	 */
	public void btnBook(View view){
		int book = 1;
		if(view.getId()==R.id.bt_book2){
			book = 2;
		}
		if(view.getId()==R.id.bt_book3){
			book = 3;
		}
		if(view.getId()==R.id.bt_book4){
			book = 4;
		}
		if(view.getId()==R.id.bt_book5){
			book = 5;
		}		
		if(book==1 || book==2 ||
			(book==3 && isOpenBook==true) ||
			(book==4 && isOpenBook==true) ||
			(book==5 && isOpenBook==true)
			){
			
			try{
				Intent i = new Intent(MainActivity.this, ListActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// ListActivity reads this 1-based number from its "book" extra.
				i.putExtra("book", book);
				startActivity(i);
			}catch(Exception ex){				
				
			}
		}
	}	
	
	/**
	 * Any exception from startActivity, such as no app able to view the page, is swallowed.
	 */
	public void btnLink(View view){
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
			startActivity(i);
		}catch(Exception ex){	
		}
	}	
	
	protected void initAd() {	

		/**
		 * AdMob  
		 */ 
        MobileAds.initialize(this, getString(R.string.admob_app_id));
  	
		/**
		 * 전면광고 
		 */
    	interstitial = new InterstitialAd(this);	      
        // The interstitial is static, so one instance serves all screens until this activity ends
        // for good.
        interstitial.setAdUnitId(getString(R.string.admob_initial));

        AdRequest adRequest = new AdRequest.Builder().build();
        // Reloading after each close keeps isLoaded() true for the next chapter that ends in
        // ContentActivity.
        interstitial.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed() {
        			AdRequest adRequest = new AdRequest.Builder().build();
        			interstitial.loadAd(adRequest);
        	}
        });
       
        // First load, so an ad can be ready before the user finishes a chapter.
        interstitial.loadAd(adRequest);
        
      
        layout = (LinearLayout) findViewById(R.id.ly_adview);
		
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
		AdViewFit.setAdListener(new com.kakao.adfit.ads.AdListener() {
			 public void onAdLoaded() {
			 	// An AdFit fill keeps the AdMob banner out of view.
			 	adView.setVisibility(View.GONE);
				AdViewFit.setVisibility(View.VISIBLE);
			 }
			 @Override
			 public void onAdFailed(int errorCode) {    					 
				 	System.out.println("에러 내용 : " + errorCode); 
				 	adView.setAdListener(new AdListener() {
				    	public void onAdLoaded(int errorcode) {
				        	System.out.println("광고 에러 코드      :                " + errorcode);
				        	AdViewFit.setVisibility(View.GONE);
				        }        
				 	});			
				 	
				 	adView.setAdListener(new AdListener() {
				 		@Override
				 	    public void onAdFailedToLoad(int errorCode2) {				
				 	        System.out.println("광고 에러 코드      :                " + errorCode2);		 	        
				 	    }
				 	});							 	
				 	adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					((RelativeLayout.LayoutParams)adView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				    AdRequest request = new AdRequest.Builder().build();				    
				    adView.setVisibility(View.VISIBLE);
				    adView.loadAd(request);						    
				    // Puts the AdMob banner in place of the failed AdFit banner.
				    layout.removeAllViews();
				    layout.addView(adView);				    
			 }
			 
			 @Override
			 public void onAdClicked() {
		 		/**
		 		 * 클릭시 할 일 
		 		 */
			 }
		 }); 
		
				 
		AdViewFit.setClientId(getString(R.string.adfit_banner));
		AdViewFit.setRequestInterval(60);
		AdViewFit.setAdUnitSize("320x50");	
		AdViewFit.setVisibility(View.VISIBLE);
					
		AdViewFit.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		((RelativeLayout.LayoutParams)AdViewFit.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);	
		AdViewFit.loadAd();
			
		// The slot is cleared before adding, so it holds only one banner.
		layout.removeAllViews();
		layout.addView(AdViewFit);	 
 }
	
}
