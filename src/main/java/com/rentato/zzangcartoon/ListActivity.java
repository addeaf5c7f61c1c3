/*
 * Lists the chapters of one book and opens the chosen chapter in ContentActivity. onCreate reads
 * the 1-based book from the intent and sets up the banner ads. Each onResume rebuilds the rows
 * from GlobalVar.contents[book-1], resolving each thumbnail drawable by name, and attaches a fresh
 * listAdapter and click listener. A tap sends the book and the 1-based chapter number to
 * ContentActivity. The ad slot tries AdFit first and falls back to AdMob when AdFit reports a
 * failure; AdFit follows the activity lifecycle.
 */
package com.rentato.zzangcartoon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.rentato.conf.GlobalVar;
import com.beltanex.R;

import java.util.ArrayList;

public class ListActivity extends Activity{

	/**
	 * 1-based book number; initScreen uses book-1 as the index into GlobalVar.contents.
	 */
	protected int book = 1;
	protected ArrayList<ListBean> listItems;	
	
	
	/**
	 * 광고영역
	 */
	LinearLayout  layout;	
	public AdView adView;
	public BannerAdView AdViewFit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		
		Intent i = getIntent();
		// The intent must carry extras; ListActivity reads only "book".
		book = i.getExtras().getInt("book", 1);
		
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
		
		// Rows are rebuilt on every resume from the static table, not kept from the previous
		// visit.
		initScreen();	
		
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
	}	
	
	
	protected void initScreen(){
		/**
		* 콘텐츠 목록 가지고 있다가, 뿌려주고 
		 */
		String pkg = getPackageName();
		
		ListView listContent = (ListView)findViewById(R.id.listContents);
		listItems = new ArrayList<ListBean>();
		
		// One row per title; the array length decides the row count.
		String[] contents = GlobalVar.contents[book-1];
		for(int i=0; i<contents.length; i++){
			String title = contents[i];
			// Example: book 2, first title (i 0) gives the thumbnail name "i2_01".
			String res = "i"+book+"_"+String.format("%02d", (i+1));			
			
			int imgID = getResources().getIdentifier(res, "drawable", pkg);			
			// Rows are kept even when the thumbnail is missing (id 0); getView then shows no
			// image.
			listItems.add(new ListBean(title,imgID));
		}		
		
		// A new adapter over the freshly built list replaces any earlier one.
		listContent.setAdapter(new listAdapter(this,listItems));
		listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,int position, long myItemId) {
				try{
					Intent i = new Intent(ListActivity.this, ContentActivity.class);
					// With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing ContentActivity
					// in the task are cleared instead of stacking.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("book", book);
					// Positions are 0-based and chapters 1-based, so row 0 opens chapter 1 and
					// ContentActivity subtracts 1 again.
					i.putExtra("chapter", position+1);
					startActivity(i);
				}catch(Exception ex){
					
				}
				
			}
		});		
	}
	
	/**
	 * 리스트뷰를 채우기 위한 어댑터.
	 */
	protected static class listAdapter extends BaseAdapter {

		protected Context context;
		protected ArrayList<ListBean> listItems;
		protected LayoutInflater inflater;
		/**
		 * The adapter keeps a reference to the caller's list rather than a copy.
		 */
		protected listAdapter(Context context,ArrayList<ListBean> listItems) {
			this.context = context;			
			this.inflater = LayoutInflater.from(context);
			this.listItems = listItems;
		}

		@Override
		public int getCount() {
			// A null list shows as an empty ListView.
			if(this.listItems != null){
				return listItems.size();
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row data; row data is read from listItems
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused as is; every field is set again below, so no data from
			// the old row stays.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_row, null);
			}

			LinearLayout layList = (LinearLayout) convertView.findViewById(R.id.listRowLay);
			// Rows alternate shades, with even positions (0, 2, …) using the first color.
			if (position % 2 == 0) {
				layList.setBackgroundColor(Color.parseColor("#eeeeeeee"));
			} else {
				layList.setBackgroundColor(Color.parseColor("#ffffffff"));
			}
			TextView tvTitle = (TextView) convertView.findViewById(R.id.listRowTitle);			
			tvTitle.setText(listItems.get(position).title);			
			
			ImageView imgThumbnail = (ImageView) convertView.findViewById(R.id.listRowThumbnail);
			try{
				// A row whose id is 0 shows no thumbnail, not the one a recycled row view held.
				if(listItems.get(position).idThumbnail != 0){
					imgThumbnail.setImageResource(listItems.get(position).idThumbnail);
				}else{
					imgThumbnail.setImageDrawable(null);
				}
				
			}catch(Exception ex){}
			
			return convertView;
		}
	}
	
	/**
	 * Row data: the chapter title and the thumbnail drawable id, which is 0 when no drawable
	 * matched the name.
	 */
	class ListBean{
		String title;
		int idThumbnail;
		public ListBean(String title, int idThumbnail){
			this.title = title;
			this.idThumbnail = idThumbnail;
		}
	}
	
	/**
	 * Same banner setup as the other screens, attached to this screen's own ad slot.
	 */
	protected void initAd() {		
		  layout = (LinearLayout) findViewById(R.id.ly_adview_list);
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
					// An AdFit fill keeps the AdMob banner hidden.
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
					    // The AdMob banner replaces the failed AdFit banner in the slot.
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
			
			// Clearing the slot first leaves exactly one banner in it.
			layout.removeAllViews();
		    layout.addView(AdViewFit);
			}
}
