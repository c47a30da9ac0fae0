/*
 * Shows the video named by VideoEditor_Glob.mainvideopath in a looping preview with a seek bar. It
 * lets the user choose one of four flip or rotate modes, kept in VideoEditor_Glob.rotatevideo, and
 * then asks for an output file name. After a free-space check, runTranscoding shows a progress
 * dialog and starts two threads. One runs ffmpeg through LoadJNI; the other polls the ffmpeg log
 * with ProgressCalculator to move the dialog and a notification forward. The worker then posts to
 * handler, which on the UI thread asks for a media scan of passvideorotatefilepath and shows
 * whether the run succeeded. The activity also loads an interstitial ad and, when a network is up,
 * a banner ad.
 */
package valrotra.videoeditorpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.ffmpeg4android.ProgressCalculator;
import com.netcompss.loader.LoadJNI;

import java.io.File;

@SuppressLint("NewApi")
public class VideoEditor_VideoRotateActivity extends Activity {

	/**
	 * Back arrow and menu icon from the header; their click listeners are set in onCreate.
	 */
	ImageView btnback,setting;
	TextView backheader;

	/**
	 * Container for the banner ad, hidden when isOnline reports no network.
	 */
	RelativeLayout layout;
	private InterstitialAd interstitial;
    /**
     * adRequest is used for the interstitial and adRequest1 for the banner, both built in
     * onCreate.
     */
    AdRequest adRequest1,adRequest;

	/**
	 * workFolder is the app's internal files directory, where ffmpeg runs and writes vk.log;
	 * demoVideoFolder is a videokit folder on external storage that gets a copy of that log after
	 * each run.
	 */
	String workFolder = null;
	String demoVideoFolder = null;
	String demoVideoPath = null;
	/**
	 * Path of the ffmpeg log. The worker reads its return code, ProgressCalculator polls it for
	 * progress, and handler checks it again for the result text.
	 */
	String vkLogPath = null;

	/**
	 * mFilename is the input video path; filenameextension is the input's extension, reused for
	 * the output name.
	 */
	String mFilename,filenameextension;
	/**
	 * Message codes sent to handler: -1 from the progress dialog's Cancel button, 0 from the
	 * worker thread once ffmpeg returns.
	 */
	private final int STOP_TRANSCODING_MSG = -1;
	private final int FINISHED_TRANSCODING_MSG = 0;
	/**
	 * Full output path, built on the worker thread before ffmpeg starts and read later by handler
	 * on the UI thread.
	 */
	String passvideorotatefilepath;

	/**
	 * A new LoadJNI is created for each run inside runTranscodingUsingLoader; handler calls fExit
	 * on it when the user cancels.
	 */
	LoadJNI vk;
	/**
	 * Set to true when the worker catches CommandValidationException; both the worker's status
	 * check and handler's result text read it.
	 */
	private boolean commandValidationFailedFlag = false;
	/**
	 * Non-null while a run's dialog is up. handler sets it back to null on cancel, so that run's
	 * later FINISHED message does nothing.
	 */
	public  ProgressDialog progressBar;
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread. Both
	 * FINISHED and STOP dismiss the progress dialog. STOP then calls vk.fExit and clears
	 * progressBar, so the worker's later FINISHED is ignored; FINISHED scans the output file and
	 * shows the result dialog.
	 */
	private Handler handler = new Handler() {
						
				@Override
				public void handleMessage(Message msg) {
					if (progressBar != null) {
					progressBar.dismiss();
					if (msg.what == STOP_TRANSCODING_MSG) {
						vk.fExit(getApplicationContext());
						progressBar = null;
						return;
					}
					
					// Asks the media scanner to index the new file so that other apps can list it.
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						File f = new File(passvideorotatefilepath);
						Uri contentUri = Uri.fromFile(f);
						mediaScanIntent.setData(contentUri);
						getApplicationContext().sendBroadcast(mediaScanIntent);
							
						AlertDialog.Builder builder = new AlertDialog.Builder(VideoEditor_VideoRotateActivity.this);
					    TextView alertdialogtextview  = new TextView(getApplicationContext());
					    builder.setTitle("Save File Location");
						// A run that failed validation or that ffmpeg ended with an error saved no video.
						if (commandValidationFailedFlag || GeneralUtils.getReturnCodeFromLog(vkLogPath).equals("Transcoding Status: Failed"))
							alertdialogtextview.setText("Video Rotate Failed!");
						else
							alertdialogtextview.setText("Success!,New Video Rotate path :"+passvideorotatefilepath);
						alertdialogtextview.setTextSize(20);
						alertdialogtextview.setTextColor(Color.BLACK);
						builder.setView(alertdialogtextview);
					    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() 
					    {
					      @Override
					      public void onClick(DialogInterface dialog, int whichButton)
					      {   
					    	  // OK reopens this same activity with FLAG_ACTIVITY_CLEAR_TOP and
					    	  // finishes the current one, which leaves the screen ready for
					    	  // another run.
					    	  Intent j=new Intent(getApplicationContext(),VideoEditor_VideoRotateActivity.class);
					    	  j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							    startActivity(j);
							     finish();
					      }
					    });
					    AlertDialog alert1 = builder.create();
					   // The window size is fixed in pixels after create() and before show().
					   alert1.getWindow().setLayout(600,320);
					    alert1.show();
				}
				
				}

		};
	/**
	 * One fixed id, so each progress update replaces the same notification.
	 */
	private static int NOTIFICATION_ID = 0;
	/**
	 * Both are set in prepareProgressNotification and then updated from the progress polling
	 * thread.
	 */
	NotificationManager mNotifyManager;
	Notification.Builder mBuilder;

	Button btnrotatevideo,btnvflip,btnhflip,btn90degree,btn180degree;
	VideoEditor_CustomVideoView videoView;
	/**
	 * Holds the input file name between onCreate and the videoView.setVideoPath call.
	 */
	private VideoEditor_VideoPlayerState videoPlayerState = new VideoEditor_VideoPlayerState();
	SeekBar seekbarvideo;
	TextView textViewRight,textViewLeft;
	Typeface type;

	File videorotatefilepath;
	/**
	 * Input size, first in bytes and then in KB, used only by the free-space check in the Save
	 * handler.
	 */
	long sizeoffile;
	/**
	 * Output base name typed in the Save dialog; the worker appends the input's extension to it.
	 */
	String edittextfilename;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.videoeditor_videorotateactivity);
		// Demo and log folder on external storage; demoVideoPath is built from it but not read
		// again in this class.
		demoVideoFolder = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/videokit/";
		demoVideoPath = demoVideoFolder + "in.mp4";

		// Internal work folder for the ffmpeg library; the log file lives here.
		workFolder = getApplicationContext().getFilesDir() + "/";
		vkLogPath = workFolder + "vk.log";
		GeneralUtils.copyLicenseFromAssetsToSDIfNeeded(this, workFolder);				
		GeneralUtils.copyDemoVideoFromAssetsToSDIfNeeded(this, demoVideoFolder);
		GeneralUtils.isLicenseValid(getApplicationContext(), workFolder);


		try
		{
			 layout = (RelativeLayout) findViewById(R.id.adView); 
			 adRequest = new AdRequest.Builder()
					.build();
	         adRequest1 = new AdRequest.Builder().build();
		}
		catch (NumberFormatException e) {e.printStackTrace();}
		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		catch (NullPointerException e) {e.printStackTrace();}
		catch (Exception e) {e.printStackTrace();}
		try {
			// The listener shows the interstitial as soon as onAdLoaded fires, so the ad can cover
			// this screen at any point after the load finishes.
			interstitial = new InterstitialAd(VideoEditor_VideoRotateActivity.this);
			  interstitial.setAdUnitId(VideoEditor_Glob.InterstitialAd);

			  interstitial.loadAd(adRequest);

			  interstitial.setAdListener(new AdListener() {
			        @Override
			        public void onAdLoaded() {
			            if (interstitial.isLoaded()) {
			            	interstitial.show();

			            }
			        }
					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
			    });
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (java.lang.NoSuchMethodError e) {
			e.printStackTrace();
			}
		try {
			// If layout was not found, the NullPointerException is caught below and no banner is
			// added.
			if(isOnline()==false){
				layout.setVisibility(View.GONE);	
			}
			else{
				layout.setVisibility(View.VISIBLE);
            try
            {
            	// SMART_BANNER sizes the ad to the screen width; the view is added to the
            	// container before its request is loaded.
            	AdView adView = new AdView(VideoEditor_VideoRotateActivity.this);
         AdSize adSize = AdSize.SMART_BANNER; 
         adView.setAdSize(adSize);
         adView.setAdUnitId(VideoEditor_Glob.BannerAd);
         layout.addView(adView);
             adView.loadAd(adRequest1);
            }
			 catch (Exception e) {
			}		
		}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (java.lang.NoSuchMethodError e) {
			e.printStackTrace();
			}
		try
		{
		 seekbarvideo = (SeekBar) findViewById(R.id.seekBar1);
	 	textViewLeft = (TextView)findViewById(R.id.start);
	 	textViewRight = (TextView)findViewById(R.id.end);
	 	// A single typeface from assets is used for all buttons and the header.
	 	type=Typeface.createFromAsset(getAssets(), VideoEditor_Glob.font_string);

		btnvflip = (Button)findViewById(R.id.btnvflip);
		btnvflip.setTypeface(type);
		btnvflip.setText("V Flip");

		btnhflip = (Button)findViewById(R.id.btnhflip);
		btnhflip.setTypeface(type);
		btnhflip.setText("H Flip");

		btn90degree = (Button)findViewById(R.id.btn90degree);
		btn90degree.setTypeface(type);
		btn90degree.setText("90 Degree");

		btn180degree = (Button)findViewById(R.id.btn180degree);
		btn180degree.setTypeface(type);
		btn180degree.setText("180 Degree");
		
		// The chosen mode lives in a static, so it survives a relaunch of this screen. Only mode 2
		// gets its highlight back here: the chosen button goes black and the rest white. Any other
		// value keeps the colours set in the layout.
		if(VideoEditor_Glob.rotatevideo==2)
		{
			btnvflip.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.white));
				    	btnhflip.setTextColor(getApplicationContext().getResources().
					    	 	getColor(R.color.black));
					    	btn90degree.setTextColor(getApplicationContext().getResources().
						    	 	getColor(R.color.white));
					    	btn180degree.setTextColor(getApplicationContext().getResources().
						    	 	getColor(R.color.white));
		}


		
		// Each of the four mode buttons stores its code in VideoEditor_Glob.rotatevideo (1 vflip,
		// 2 hflip, 3 90 Degree, 4 180 Degree) and turns itself black and the other three white.
		// runTranscodingUsingLoader reads that code when a run starts.
		btnvflip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
VideoEditor_Glob.rotatevideo=1;
btnvflip.setTextColor(getApplicationContext().getResources().
    	 	getColor(R.color.black));
	    	btnhflip.setTextColor(getApplicationContext().getResources().
		    	 	getColor(R.color.white));
		    	btn90degree.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.white));
		    	btn180degree.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.white));
			}
		});
		
		
		btnhflip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
VideoEditor_Glob.rotatevideo=2;
				btnvflip.setTextColor(getApplicationContext().getResources().
				    	 	getColor(R.color.white));
					    	btnhflip.setTextColor(getApplicationContext().getResources().
					    	 	getColor(R.color.black));
						    	btn90degree.setTextColor(getApplicationContext().getResources().
							    	 	getColor(R.color.white));
						    	btn180degree.setTextColor(getApplicationContext().getResources().
							    	 	getColor(R.color.white));
			}
		});
		
		btn90degree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
VideoEditor_Glob.rotatevideo=3;
btnvflip.setTextColor(getApplicationContext().getResources().
    	 	getColor(R.color.white));
	    	btnhflip.setTextColor(getApplicationContext().getResources().
		    	 	getColor(R.color.white));
		    	btn90degree.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.black));
		    	btn180degree.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.white));	
			}
		});
		
		
		btn180degree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
VideoEditor_Glob.rotatevideo=4;
btnvflip.setTextColor(getApplicationContext().getResources().
    	 	getColor(R.color.white));
	    	btnhflip.setTextColor(getApplicationContext().getResources().
		    	 	getColor(R.color.white));
		    	btn90degree.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.white));
		    	btn180degree.setTextColor(getApplicationContext().getResources().
			    	 	getColor(R.color.black));	
			}
		});
		
	 	
	 	
		// The same path feeds the preview and the ffmpeg input.
		mFilename = VideoEditor_Glob.mainvideopath;
		videoPlayerState.setFilename(mFilename);
		

		videoView = (VideoEditor_CustomVideoView) findViewById(R.id.video_view);
		// When the player is prepared, playback starts if it is not already playing. The seek
		// bar's max is set to the duration in milliseconds, so its progress is a playback
		// position. The once-a-second tick then starts.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				try
				{
				
				if(videoView.isPlaying())
				{
					videoView.pause();
					}
				else
				{
					videoView.start();
					}
				 seekbarvideo.setMax(videoView.getDuration());
				textViewRight.setText(getTimeForTrackFormat(videoView.getDuration(), true));
			    // The first tick runs one second after preparation; onEverySecond keeps
			    // rescheduling itself after that.
			    seekbarvideo.postDelayed(onEverySecond, 1000);

			}
			catch (NumberFormatException e) {e.printStackTrace();}
			catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
			catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
			catch (NullPointerException e) {e.printStackTrace();}
			catch (Exception e) {e.printStackTrace();}
			}
		});

		videoView.setVideoPath(videoPlayerState.getFilename());

		seekbarvideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

		    @Override
		    public void onStopTrackingTouch(SeekBar seekBar) {

		    }

		    @Override
		    public void onStartTrackingTouch(SeekBar seekBar) {


		    }

		    @Override
		    public void onProgressChanged(SeekBar seekBar, int progress,
		            boolean fromUser) {
		    	// Seeks only for drags by the user. Calls to setProgress from onEverySecond arrive
		    	// with fromUser false, so they do not seek the video back onto itself.
		    	if (fromUser){
                videoView.seekTo(progress);}
		}
			});
		try
	    {
	  backheader = (TextView)findViewById(R.id.toptxt);
	  backheader.setTypeface(type);
	  backheader.setText("Rotate Video");
	    }
		catch (NumberFormatException e) {e.printStackTrace();}
		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		catch (NullPointerException e) {e.printStackTrace();}
		catch (Exception e) {e.printStackTrace();}
	    setting = (ImageView)findViewById(R.id.btnsetting);

	    setting.setOnClickListener(new View.OnClickListener() {	 

	         @Override
	         public void onClick(View v) {
	        	  // The chosen row is found by comparing its label, so these strings must match
	        	  // the checks below.
	        	  final CharSequence[] items = {"Tell Your Friends","Rate Us","More Apps"};
	              AlertDialog.Builder builder = new AlertDialog.Builder(VideoEditor_VideoRotateActivity.this);
	              builder.setItems(items, new DialogInterface.OnClickListener() {
	              @Override
	              public void onClick(DialogInterface dialog, int item) {
	            	  if(items[item].equals("Tell Your Friends")){
	            		  try  {  
	            	   		   
	            	   		 // The shared text is VideoEditor_Glob.share_string followed by
	            	   		 // VideoEditor_Glob.package_name.
	            	   		 String selectedText = VideoEditor_Glob.share_string+VideoEditor_Glob.package_name;
	            	   		Intent sendIntent = new Intent();
	            	   		sendIntent.setAction(Intent.ACTION_SEND);
	            	   		sendIntent.setType("text/plain");          		 
	            	   		sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
	            	   		startActivity(sendIntent);		   
	            	   	    
	            	   	}
	            	   	catch (NumberFormatException e) {e.printStackTrace();}
	            		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
	            		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
	            		catch (NullPointerException e) {e.printStackTrace();}
	            		catch (Exception e) {e.printStackTrace();}
	            	   		     }
	            	else if(items[item].equals("Rate Us")){
	            		try {
		                // VideoEditor_Glob.package_name is parsed as a URI and opened with
		                // ACTION_VIEW; if no app handles it, a toast is shown instead of a crash.
		                Uri uri = Uri.parse(VideoEditor_Glob.package_name);
		                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		                try {
		                startActivity(myAppLinkToMarket);
		                }catch (ActivityNotFoundException e) {
		                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
		                }
	            		} catch (NumberFormatException e) {
	            			e.printStackTrace();
	            		}
	            		catch (java.lang.NoSuchMethodError e) {
	            			e.printStackTrace();
	            			}
	            		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
	            		catch (NullPointerException e) {e.printStackTrace();}
	            		catch (Exception e) {e.printStackTrace();}
	        	   		     }
	            	else
	            	{
	            		try {
	            		// Same as Rate Us, but opens VideoEditor_Glob.account_string.
	            		Uri uri = Uri.parse(VideoEditor_Glob.account_string);
	                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	                    try {
	                    startActivity(myAppLinkToMarket);
	                    }catch (ActivityNotFoundException e) {
	                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
	                    }
	            	}catch (NumberFormatException e) {e.printStackTrace();}
		    		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		    		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		    		catch (NullPointerException e) {e.printStackTrace();}
		    		catch (Exception e) {e.printStackTrace();}
	            	}
	            	  }
	              });

	               AlertDialog alert = builder.create();
	              alert.show();   
	         }
	    });
		
	    btnback= (ImageView)findViewById(R.id.btnmainback); 
	    btnback.setOnClickListener(new View.OnClickListener() {
	         @Override
	         public void onClick(View v) {
	        	 try
	        	    {
					   	 // Goes back to VideoEditor_VideoEditorActivity with
					   	 // FLAG_ACTIVITY_CLEAR_TOP and closes this screen; onBackPressed does the
					   	 // same.
					   	 Intent j=new Intent(getApplicationContext(),VideoEditor_VideoEditorActivity.class);
			    		 j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	     startActivity(j);
			    	     finish();
	        	   }
	        	   catch (NumberFormatException e) {e.printStackTrace();}
		    		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		    		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		    		catch (NullPointerException e) {e.printStackTrace();}
		    		catch (Exception e) {e.printStackTrace();}
	         }
	    });
	    
	    btnrotatevideo = (Button)findViewById(R.id.btnrotatevideo);
	    btnrotatevideo.setTypeface(type);
	    btnrotatevideo.setText("Rotate Video");
	    // Kept final so the inner Save listener can use this activity for its toast.
	    final Activity activity  = this;
	    btnrotatevideo.setOnClickListener(new View.OnClickListener() {

	    	 @Override
	    	 public void onClick(View v) {
	    		 
	    		 try {
	    			 AlertDialog.Builder alert = new AlertDialog.Builder(VideoEditor_VideoRotateActivity.this);
	    			 // This local layout hides the banner field of the same name inside this
	    			 // listener.
	    			 LinearLayout layout = new LinearLayout(VideoEditor_VideoRotateActivity.this);

	    	    	   TextView tvMessage = new TextView(VideoEditor_VideoRotateActivity.this);
	    	    	   tvMessage.setTextColor(Color.WHITE);
	    	    	   tvMessage.setTextSize(20);

	    	    	   final EditText etInput = new EditText(VideoEditor_VideoRotateActivity.this);
	    	    	   etInput.setSingleLine();

	    	    	   layout.setOrientation(LinearLayout.VERTICAL);
	    	    	   layout.addView(tvMessage);
	    	    	   layout.addView(etInput);

	    	    	  alert.setTitle("Video Rotate");
	    	    	   alert.setView(layout);
	    	    	   // Cancel uses the positive slot and Save uses the negative one, so only the
	    	    	   // labels show which button is which.
	    	    	   alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
	    	    	   @Override
	    	    	   public void onClick(DialogInterface dialog, int whichButton) {
	    	    	       dialog.cancel();
	    	    	   }
	    	    	});
	    	  
	    	    	   alert.setNegativeButton("Save", new DialogInterface.OnClickListener() {
	    	    	   @Override
	    	    	   public void onClick(DialogInterface dialog, int whichButton) {
	    	    	       // AlertDialog buttons close the dialog after onClick, so an empty name
	    	    	       // shows the toast and the user has to tap Rotate Video again.
	    	    	       edittextfilename = etInput.getText().toString();
	    	    	       
	    	    	       if(edittextfilename.isEmpty())
	    			{
	    				Toast.makeText(activity, "Please Enter File Name", Toast.LENGTH_LONG).show();
	    			}
	    			else
	    			{
	    				StatFs stat = new StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
	        	        // The cast turns the block count into a long before the multiplication, so
	        	        // large volumes do not overflow int. The result is free bytes.
	        	        long availableSpace = (long) stat.getAvailableBlocks() *  stat.getBlockSize();
	        	        File file = new File(mFilename);
	        	        sizeoffile=0;
	        	   	 sizeoffile=file.length();
	        	   	 // The comparison is in whole MB on both sides, with integer truncation. For
	        	   	 // example, a 52,428,800-byte file becomes 51,200 KB and then 50 MB, so a run
	        	   	 // starts only if at least 50 MB is free. A 1.9 MB file counts as 1 MB.
	        	   	 sizeoffile=sizeoffile /1024;
	        	        if (availableSpace/1024/1024 >= sizeoffile/1024 ) {
	        	        	dialog.cancel();
	        	    		// Called from the dialog's click handler on the UI thread, which
	        	    		// runTranscoding needs because it creates and shows a ProgressDialog.
	        	    		runTranscoding();
	        	        }
	        	        else
	        	        {
	        	        	Toast.makeText(getApplicationContext(), "Out of Memory!......", Toast.LENGTH_SHORT).show();
	        	            dialog.cancel();
	        	        }
	    	    	   }
	    	    	   }
	    	    	});
	    	    	   
	    	    	   
	    	    	    alert.show();
	    		 }
	    		 catch (NumberFormatException e) {e.printStackTrace();}
	    		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
	    		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
	    		catch (NullPointerException e) {e.printStackTrace();}
	    		catch (Exception e) {e.printStackTrace();}
		        }
      });
	}
		catch (NumberFormatException e) {e.printStackTrace();}
		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		catch (NullPointerException e) {e.printStackTrace();}
		catch (Exception e) {e.printStackTrace();}
	}
  /**
   * Returns true only when there is an active network and it is connected or connecting; with no
   * active network it returns false.
   */
  public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && 
        cm.getActiveNetworkInfo().isConnectedOrConnecting()) 
        {
            return true;
        }
        return false;
    }
  /**
   * Runs on the UI thread through seekBar.postDelayed. It copies the playback position to the seek
   * bar and the left time label, and it reschedules itself every second while the video plays.
   * When playback has stopped and VideoEditor_Glob.stopsongstop is not 1, it rewinds and restarts,
   * so the preview loops; when stopsongstop is 1, the chain ends.
   */
  private Runnable onEverySecond=new Runnable() {
	    @Override
	    public void run() {
	    	try
	    	    {
	        if(seekbarvideo != null) {
	        	seekbarvideo.setProgress(videoView.getCurrentPosition());
	            textViewLeft.setText(getTimeForTrackFormat(videoView.getCurrentPosition(), true));
	        }

	        if(videoView.isPlaying() ) {
	        	seekbarvideo.postDelayed(onEverySecond, 1000);
	        }
	        else {
	        	if(VideoEditor_Glob.stopsongstop!=1){
	        	videoView.seekTo(0);
			    videoView.start();
			    seekbarvideo.postDelayed(onEverySecond, 1000);
	        	}
	        }
	    	}
	    	catch (NumberFormatException e) {e.printStackTrace();}
	   		catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
	   		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
	   		catch (NullPointerException e) {e.printStackTrace();}
	   		catch (Exception e) {e.printStackTrace();}
	    }
	};
	/**
	 * Turns milliseconds into minutes:seconds, always with two-digit seconds. For example, 125000
	 * ms gives minutes 2 and seconds 5, so the result is "02:05" with the flag and "2:05" without
	 * it. Minutes are not capped, so 6,000,000 ms gives "100:00".
	 */
	public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {
    	
    	String result="";
        int minutes = timeInMills / (1000 * 60);

        int seconds = (timeInMills - (minutes*60*1000))/1000;

            result += (display2DigitsInMinsSection && minutes<10)?  "0" : "";
			result +=  minutes + ":";
			if(seconds < 10)
				result += "0" + seconds;
			else
				result += seconds;
        return result;
    }
	
	
	
	
	/**
	 * Runs on the worker thread started by runTranscoding and blocks until ffmpeg finishes.
	 * VideoEditor_Glob.rotatevideo selects the filter: 1 is vflip, 2 is hflip, 3 is transpose=1,
	 * and any other value is hflip,vflip, a turn by 180 degrees. The 180 Degree button sets 4,
	 * which falls into that last branch.
	 */
	private void runTranscodingUsingLoader() {

		// A partial wake lock keeps the CPU running while ffmpeg encodes with the screen off.
		// Every branch releases it in finally, whether the run succeeds or throws.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		wl.acquire();
		
		
		if(VideoEditor_Glob.rotatevideo == 1)
		{
			File filenamepath = new File(mFilename);
			// The input name's extension, from its last dot, is reused for the output, so
			// "clip.mp4" gives ".mp4"; a name with no dot gives none.
			filenameextension=filenamepath.getName().substring(filenamepath.getName().contains(".")?filenamepath.getName().lastIndexOf("."):filenamepath.getName().length());
			// Output goes to a fixed VideoEditor/VideoRotate folder on the sdcard path; mkdirs
			// creates any missing levels. For example, the name "turned" and input "clip.mp4" give
			// .../VideoRotate/turned.mp4.
			videorotatefilepath = new File("/sdcard/VideoEditor/VideoRotate");
			videorotatefilepath.mkdirs();
			passvideorotatefilepath = videorotatefilepath.getAbsolutePath()+"/"+edittextfilename+filenameextension;
	        // "-c:a copy" passes the audio stream through unchanged, so only the video goes
	        // through the filter.
	        final String[] complexCommand = {"ffmpeg", "-i", mFilename, "-vf", "vflip", "-c:a", "copy", passvideorotatefilepath};
	        vk = new LoadJNI();
		try {
			// Blocks until ffmpeg ends. A validation failure sets the flag; any other Throwable is
			// logged, and the status is still read from the log afterwards.
			vk.run(complexCommand, workFolder, getApplicationContext());
			// A copy of the log goes to the external demo folder after each run that returns.
			GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);

		} catch (CommandValidationException e) {
			commandValidationFailedFlag = true;

		} catch (Throwable e) {
			Log.e("ffmpeg4android", "vk run exeption.", e);
		} finally {
			if (wl.isHeld()) {
				wl.release();
				Log.i("ffmpeg4android", "Wake lock released");
			}
			else {
				Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
			}
		}
		
		// A failed validation takes the place of the log's return code as the status.
		String status = "";
				
				if (commandValidationFailedFlag) {
					status = "Command Vaidation Failed";
				}
				else {
					status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
				}
			final String status2 = status;
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (status2.equals("Transcoding Status: Failed")) {
					} 
					else {
					}
				}
			});
					
	
		}
		else if(VideoEditor_Glob.rotatevideo == 2)
		{
			File filenamepath = new File(mFilename);
			filenameextension=filenamepath.getName().substring(filenamepath.getName().contains(".")?filenamepath.getName().lastIndexOf("."):filenamepath.getName().length());
			  videorotatefilepath = new File("/sdcard/VideoEditor/VideoRotate");
			videorotatefilepath.mkdirs();
			passvideorotatefilepath = videorotatefilepath.getAbsolutePath()+"/"+edittextfilename+filenameextension;
	        final String[] complexCommand = {"ffmpeg", "-i", mFilename, "-vf", "hflip", "-c:a", "copy", passvideorotatefilepath};
	        vk = new LoadJNI();
		try {
			vk.run(complexCommand, workFolder, getApplicationContext());
			GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);

		} catch (CommandValidationException e) {
			commandValidationFailedFlag = true;

		} catch (Throwable e) {
			Log.e("ffmpeg4android", "vk run exeption.", e);
		} finally {
			if (wl.isHeld()) {
				wl.release();
				Log.i("ffmpeg4android", "Wake lock released");
			}
			else {
				Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
			}
		}

		String status = "";

				if (commandValidationFailedFlag) {
					status = "Command Vaidation Failed";
				}
				else {
					status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
				}
			final String status2 = status;
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (status2.equals("Transcoding Status: Failed")) {
					} 
					else {
					}
				}
			});

		}
		else if(VideoEditor_Glob.rotatevideo == 3)
		{
			File filenamepath = new File(mFilename);
			filenameextension=filenamepath.getName().substring(filenamepath.getName().contains(".")?filenamepath.getName().lastIndexOf("."):filenamepath.getName().length());
			videorotatefilepath = new File("/sdcard/VideoEditor/VideoRotate");
			videorotatefilepath.mkdirs();
			passvideorotatefilepath = videorotatefilepath.getAbsolutePath()+"/"+edittextfilename+filenameextension;
	        // The ffmpeg transpose=1 filter turns the frame 90 degrees clockwise, which swaps
	        // width and height.
	        final String[] complexCommand = {"ffmpeg", "-i", mFilename, "-vf", "transpose=1", "-c:a", "copy", passvideorotatefilepath};
	        vk = new LoadJNI();
		try {
			vk.run(complexCommand, workFolder, getApplicationContext());
			GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);

		} catch (CommandValidationException e) {
			commandValidationFailedFlag = true;

		} catch (Throwable e) {
			Log.e("ffmpeg4android", "vk run exeption.", e);
		} finally {
			if (wl.isHeld()) {
				wl.release();
				Log.i("ffmpeg4android", "Wake lock released");
			}
			else {
				Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
			}
		}

		String status = "";

				if (commandValidationFailedFlag) {
					status = "Command Vaidation Failed";
				}
				else {
					status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
				}
			final String status2 = status;
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (status2.equals("Transcoding Status: Failed")) {
					} 
					else {
					}
				}
			});

		}
		else
		{
			File filenamepath = new File(mFilename);
			filenameextension=filenamepath.getName().substring(filenamepath.getName().contains(".")?filenamepath.getName().lastIndexOf("."):filenamepath.getName().length());
			videorotatefilepath = new File("/sdcard/VideoEditor/VideoRotate");
			videorotatefilepath.mkdirs();
			passvideorotatefilepath = videorotatefilepath.getAbsolutePath()+"/"+edittextfilename+filenameextension;
		 // Flipping both horizontally and vertically gives the same picture as a 180-degree turn.
		 final String[] complexCommand = {"ffmpeg", "-i", mFilename, "-vf", "hflip,vflip", "-c:a", "copy", passvideorotatefilepath};
	        vk = new LoadJNI();
		try {
			vk.run(complexCommand, workFolder, getApplicationContext());
			GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);

		} catch (CommandValidationException e) {
			commandValidationFailedFlag = true;

		} catch (Throwable e) {
			Log.e("ffmpeg4android", "vk run exeption.", e);
		} finally {
			if (wl.isHeld()) {
				wl.release();
				Log.i("ffmpeg4android", "Wake lock released");
			}
			else {
				Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
			}
		}

		String status = "";

				if (commandValidationFailedFlag) {
					status = "Command Vaidation Failed";
				}
				else {
					status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
				}
			final String status2 = status;
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (status2.equals("Transcoding Status: Failed")) {
					} 
					else {
					}
				}
			});
					
		}
	}
	
	@SuppressLint("NewApi")
	public void  runTranscoding() {
		
		// Must be called on the UI thread. The dialog cannot be dismissed by back or an outside
		// tap, so its Cancel button, which sends STOP_TRANSCODING_MSG to handler, is the only way
		// to close it early.
		progressBar = new ProgressDialog(this);
        
		  progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		  progressBar.setTitle("Video Rotate");
		  progressBar.setMessage("Please Wait...");
		  progressBar.setMax(100);
		  progressBar.setProgress(0);
		        progressBar.setCancelable(false);
		        progressBar.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
					}
					
				  });

		        progressBar.show();
		      
		        
		        // Must come before the progress thread starts, because that thread calls mBuilder
		        // and mNotifyManager.
		        prepareProgressNotification();
		        
		// The worker sends FINISHED only when runTranscodingUsingLoader returns normally;
		// exceptions listed here are printed or logged and no message is sent.
		Thread startThread = new Thread(new Runnable () {
		    @Override
		    public void run() {
		    	
		    	try {
					runTranscodingUsingLoader();
					
					handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				catch (java.lang.NoSuchMethodError e) {
					e.printStackTrace();
					}
				catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
				catch (NullPointerException e) {e.printStackTrace();}
				catch (Exception e) {
					Log.e("threadmessage",e.getMessage());
				}
			
		    }

})
;
startThread.start(); 
		
		   
		// Runs beside the worker thread and reads startThread to know when the worker has ended.
		Thread progressThread = new Thread(new Runnable () {
			// The calculator is built with the log path when this Runnable is created, on the
			// calling thread, before run() starts polling.
			ProgressCalculator pc = new ProgressCalculator(vkLogPath);
		    @Override
		    public void run() {
		    	try {
		    		int progress = 0;
		    		// polls the log until the transcoding reports 100% or its worker has ended
		    		while (true) {
		    			// Polls every 300 ms. A value of 0 means no progress has been parsed yet,
		    			// so it is skipped. The loop leaves when the log reports 100, or after the
		    			// last poll once the worker thread has ended without it.
		    			Thread.sleep(300);
		    			// The worker's state is read before the log, so the poll right after the
		    			// worker ends still reads the final progress before the loop exits.
		    			boolean transcoding = startThread.isAlive();
		    			progress = pc.calcProgress();
		    			if (progress != 0 && progress < 100) {
		    				progressBar.setProgress(progress);
		            		// Progress is shown on a 0 to 100 scale in both the dialog and the
		            		// notification.
		            		mBuilder.setProgress(100, progress, false);
		            		try {
		            			mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
		            		}
		            		catch (Exception e) {
		            			Log.i("ffmpeg4android", "Android 2.3 or below? " + e.getMessage());
		            		}
		    			}
		    			else if (progress == 100) {
		    				// When the log reports 100, the calculator is reset and the
		    				// notification switches to a completion message with no progress bar.
		    				pc.initCalcParamsForNextInter();
		    				mBuilder.setContentText("Video Rotate complete")
		                    	.setProgress(0, 0, false);
		    				try {
		            			mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
		    				}
		    				catch (NumberFormatException e) {e.printStackTrace();}
		    	   			catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		    	   			catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		    	   			catch (NullPointerException e) {e.printStackTrace();}
		    	   			catch (Exception e) {
		            			Log.i("ffmpeg4android", "Android 2.3 or below? " + e.getMessage());
		            		}
		    				break;
		    			}
		    			if (!transcoding) {
		    				break;
		    			}
		    		}
		    	}
		    	catch (NumberFormatException e) {e.printStackTrace();}
		    	catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		    	catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		    	catch (NullPointerException e) {e.printStackTrace();}
	    		catch (Exception e) {
					Log.e("threadmessage",e.getMessage());
				}
		    }
		});
			progressThread.start(); 
	}

	/**
	 * Only builds the notification; nothing is posted until the progress thread calls notify with
	 * NOTIFICATION_ID.
	 */
	private void prepareProgressNotification() {
		try {
		mNotifyManager = (NotificationManager)  getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new Notification.Builder(this);
		mBuilder.setContentTitle("Video Rotate")
		    .setContentText("Video Rotate in progress")
		    .setSmallIcon(R.drawable.logo_videoeditorpro_128);
		}catch (NumberFormatException e) {e.printStackTrace();}	catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		catch (NullPointerException e) {e.printStackTrace();}
		catch (Exception e) {e.printStackTrace();}
	}
	 /**
	  * Back goes to VideoEditor_VideoEditorActivity with FLAG_ACTIVITY_CLEAR_TOP instead of the
	  * default finish, matching the header's back arrow.
	  */
	 @Override
	 public void onBackPressed() {
		 try
		 {
			Intent j=new Intent(getApplicationContext(),VideoEditor_VideoEditorActivity.class);
			j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		     startActivity(j);
		     finish();  
		 }
		 catch (NumberFormatException e) {e.printStackTrace();}
		 catch (java.lang.NoSuchMethodError e) {e.printStackTrace();}
		 catch (java.lang.IllegalArgumentException e) {e.printStackTrace();}
		 catch (NullPointerException e) {e.printStackTrace();}
		 catch (Exception e) {e.printStackTrace();}
	    
	}
}
