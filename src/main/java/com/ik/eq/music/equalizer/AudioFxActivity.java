/*
 * Runs the player screen around an Equalizer bound to MusicPlayService's media player session. It
 * builds one slider per band, adds bass, virtualizer and volume knobs, a waveform visualizer,
 * playback buttons, a built-in preset wheel, custom presets and a rate prompt. onCreate looks up
 * the views and attaches listener classes that receive this activity and work on its
 * package-private fields. It then loads custom presets from PresetDatabase, creates the equalizer,
 * and calls applyEqualizer and setupVisualizer. The "sharep" preferences hold the on/off, repeat,
 * shuffle, rate-answer and back-press values that these pieces share, and onDestroy releases the
 * audio effects.
 */
package com.ik.eq.music.equalizer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.MediaColumns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class AudioFxActivity extends Activity implements Animation.AnimationListener {
	private AdView adView;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private Button rateLaterButton;
	private Button rateLoveButton;
	private Button rateHateButton;
	Dialog rateDialog;
	/**
	 * equalizerLayout is emptied and refilled with one column per band on each applyEqualizer
	 * call; visualizerLayout holds the single view made by setupVisualizer.
	 */
	private LinearLayout equalizerLayout, visualizerLayout;
	LinearLayout presetLayout, bandsLayout;
	Button onOffButton, okButton;
	private Button saveButton, filesButton, cancelButton;
	private SeekArc bassSeek, virtualizerSeek, volumeSeek;
	ImageView bassIcon, virtualizerIcon, volumeIcon;
	/**
	 * onCreate sets its image from whether the service's player is playing.
	 */
	static ImageView playButton;
	ImageView repeatIcon, shuffleIcon;
	private ImageView nextIcon, previousIcon;
	ImageView bandIcon;
	Dialog newBandsDialog, songListDialog;

	EditText band1Input, band2Input, band3Input, band4Input, band5Input, presetNameInput;
	TextView titleView;
	int selectedIndex;

	/**
	 * playSong reads an entry by index, so the array must already hold that index when playSong is
	 * called.
	 */
	static String[] songPaths;

	VisualizerView visualizerView;
	android.media.audiofx.Visualizer visualizer;
	AudioManager audioManager;

	public static boolean ratePromptShown = false;

	Customscroll scrollView;
	/**
	 * Replaced in onCreate by the scroll view's tag when the layout sets one; applyEqualizer
	 * enlarges band labels only when the value is "mdpi".
	 */
	String screenDensityBucket = "hdpi";
	InterstitialAd interstitialAd;
	Uri mediaUri;

	BassBoost bassBoost;
	private Virtualizer virtualizerControl;
	Virtualizer virtualizerEffect;

	String[] dataColumns;

	String[] titleColumns;

	String[] idProjection = new String[] { MediaColumns._ID };

	String[] mediaProjection = new String[] { MediaColumns.DISPLAY_NAME, MediaColumns._ID, AudioColumns.DURATION,
			MediaColumns.DATA, MediaColumns.SIZE };

	ArrayList fileList = new ArrayList();

	ArrayList fileNames = new ArrayList();

	String[] pathColumns;

	int currentIndex, currentCount;

	int mediaPosition;

	Cursor cursorOne;

	Cursor cursorTwo;

	WheelView presetWheel;
	Equalizer equalizer;

	/**
	 * Lower and upper band levels reported by the equalizer, in millibels; a band's slider
	 * progress is its level minus minBandLevel.
	 */
	short minBandLevel;

	short maxBandLevel;

	/**
	 * Multiplied by the display density to get pixels, so at density 2.0 the visualizer is 100 px
	 * tall.
	 */
	private static final float VISUALIZER_HEIGHT_DIP = 50f;

	int selectedPreset = 0;

	short bandCount;

	long mediaId;

	ArrayList presetList = new ArrayList();

	/**
	 * savedPreset is the preset index that applyEqualizer passes to usePreset when effects are on.
	 */
	int savedPreset = 0, savedPresetIndex = 0;
	PresetDatabase presetDb = new PresetDatabase(this);

	/**
	 * Parallel lists: entry k of each holds the name or one band value of the k-th stored preset,
	 * in the order loadPresets returns them. onCreate clears and refills all six together, so an
	 * index means the same preset in every list.
	 */
	ArrayList presetNameValues = new ArrayList();
	ArrayList band1Values = new ArrayList();
	ArrayList band2Values = new ArrayList();
	ArrayList band3Values = new ArrayList();
	ArrayList band4Values = new ArrayList();
	ArrayList band5Values = new ArrayList();

	int presetCount = 0;

	/**
	 * Refills presetList with the equalizer's built-in preset names in preset-index order, so list
	 * position i names preset i. The wheel is looked up and given its adapter only on the first
	 * call, starting at item 0; later calls reuse it.
	 */
	private void setupPresetWheel() {
		ArrayAdapter<String> presetAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				presetList);
		presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Cleared first because applyEqualizer calls this once per band; without the clear, each
		// call would append another copy of the names.
		presetList.clear();

		for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
			presetList.add(equalizer.getPresetName(i));
		}

		if (presetWheel == null) {
			presetWheel = (WheelView) findViewById(R.id.wheelviewlist);
			presetWheel.setWheelForeground(R.drawable.wheel_val_holo);

			presetWheel.setViewAdapter(new PresetWheelAdapter(this, this));
			presetWheel.setCurrentItem(0);
		}

		presetWheel.addChangingListener(new PresetWheelListener(this));

	}

	/**
	 * Decodes the knob image and draws it rotated by a 225-degree base plus rotationAngle. An
	 * angle of 0 leaves the knob at 225 degrees, and volume 5 (times 18 in onCreate) turns it to
	 * 315 degrees. Each call decodes the resource again and replaces the view's bitmap with the
	 * rotated copy.
	 */
	final void rotateKnob(int rotationAngle, ImageView imageView) {
		Bitmap imageOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.bb_circle);
		int initialRotationAngle = 225;
		Matrix matrix = new Matrix();
		matrix.postRotate(initialRotationAngle + rotationAngle);
		imageView.setImageBitmap(Bitmap.createBitmap(imageOriginal, 0, 0, imageOriginal.getWidth(),
				imageOriginal.getHeight(), matrix, true));
	}

	/**
	 * When "systemonoff" is "on" (the default), puts a new equalizer on the player's session and
	 * applies savedPreset. It then reads the band count and level range and rebuilds
	 * equalizerLayout with one column per band: an indicator light, a vertical slider and the
	 * centre frequency. Runtime failures while creating the equalizer are printed and leave the
	 * field on the earlier instance.
	 */
	final void applyEqualizer() {
		System.out.println("sharePrefEq.getString( systemonoff): " + prefs.getString("systemonoff", "on"));
		if (prefs.getString("systemonoff", "on").equalsIgnoreCase("on")) {
			try {
				Equalizer previous = equalizer;
				equalizer = new Equalizer(0, MusicPlayService.mediaPlayer.getAudioSessionId());
				// The old instance is released only after the new one exists, so a failed
				// construction leaves the field unchanged.
				if (previous != null)
					previous.release();
				equalizer.setEnabled(true);
				equalizer.usePreset((short) savedPreset);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

		}

		// These reads run whether effects are on or off, using whichever equalizer the field
		// holds.
		bandCount = equalizer.getNumberOfBands();

		minBandLevel = equalizer.getBandLevelRange()[0];

		maxBandLevel = equalizer.getBandLevelRange()[1];
		equalizerLayout.removeAllViews();

		for (short i = 0; i < bandCount; i++) {

			LinearLayout linearLayout = new LinearLayout(AudioFxActivity.this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
			layoutParameters.weight = 1.0f;
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setLayoutParams(layoutParameters);

			bandIcon = new ImageView(AudioFxActivity.this);
			// Lights get id 10 plus the band index, while sliders use the band index itself, so
			// band 0 has slider id 0 and light id 10.
			bandIcon.setId(10 + i);
			bandIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			final TextView frequencyTextView = new TextView(AudioFxActivity.this);
			frequencyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// getCenterFreq returns milliHertz, and integer division by 1000 gives whole hertz, so
			// 60000 becomes "60 Hz".
			frequencyTextView.setText((equalizer.getCenterFreq(i) / 1000) + " Hz");
			if (screenDensityBucket.equalsIgnoreCase("mdpi")) {
				frequencyTextView.setTextSize(22);
			}

			LinearLayout.LayoutParams seekBarParameters = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
			seekBarParameters.weight = 1.0f;
			final BandSeekBar seekBar = new BandSeekBar(AudioFxActivity.this);

			seekBar.setId(i);
			seekBar.setProgressDrawable(getResources().getDrawable(R.xml.progress));
			seekBar.setThumb(getResources().getDrawable(R.drawable.eq_thump));
			seekBar.setLayoutParams(seekBarParameters);
			// The slider spans the whole level range. With levels from -1500 to 1500 the maximum
			// is 3000, and a flat band at level 0 sits at progress 1500.
			seekBar.setMax(maxBandLevel - minBandLevel);

			seekBar.setProgress(equalizer.getBandLevel(i) - minBandLevel);

			seekBar.recalculateSize();

			// Progress above half the span (above 1500 in that example) shows the green light;
			// anything else shows red, including a flat band at exactly the middle.
			if (seekBar.getProgress() > ((maxBandLevel - minBandLevel) / 2)) {

				bandIcon.setImageResource(R.drawable.green_light);

			} else {
				bandIcon.setImageResource(R.drawable.red_light);
			}

			// The listener gets the slider and its band index, so each slider controls only its
			// own band.
			seekBar.setOnSeekBarChangeListener(new BandSeekBarListener(this, seekBar, i));

			// Reattached on every pass of the loop, and each pass replaces the listener set on the
			// previous one.
			saveButton.setOnClickListener(new SaveEffectClickListener(this));

			cancelButton.setOnClickListener(new CancelEffectClickListener(this));

			linearLayout.addView(bandIcon);
			linearLayout.addView(seekBar);
			linearLayout.addView(frequencyTextView);
			equalizerLayout.addView(linearLayout);
			// The preset wheel setup and the effect rebuilding below sit inside the band loop, so
			// they run once per band.
			setupPresetWheel();

			// Audio Effects like Bass and Virtualizer
			if (bassBoost != null)
				bassBoost.release();
			if (MusicPlayService.mediaPlayer != null) {
				try {
					bassBoost = new BassBoost(0, MusicPlayService.mediaPlayer.getAudioSessionId());
				} catch (IllegalStateException e) {
					bassBoost = new BassBoost(0, 0);
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					bassBoost = new BassBoost(0, 0);
					e.printStackTrace();
				} catch (UnsupportedOperationException e) {
					bassBoost = new BassBoost(0, 0);
					e.printStackTrace();
				} catch (RuntimeException e) {
					bassBoost = new BassBoost(0, 0);
					e.printStackTrace();
				}

			}
			if (bassBoost == null)
				Toast.makeText(getApplicationContext(), "Bass Boost is not supported", 200).show();
			// Same pattern as the bass boost: release the old virtualizer, then create one on the
			// player's session, with session 0 as the fallback.
			if (virtualizerControl != null)
				virtualizerControl.release();
			if (MusicPlayService.mediaPlayer != null) {
				try {
					virtualizerControl = new Virtualizer(0, MusicPlayService.mediaPlayer.getAudioSessionId());
				} catch (IllegalStateException e) {
					virtualizerControl = new Virtualizer(0, 0);
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					virtualizerControl = new Virtualizer(0, 0);
					e.printStackTrace();
				} catch (UnsupportedOperationException e) {
					virtualizerControl = new Virtualizer(0, 0);
					e.printStackTrace();
				} catch (RuntimeException e) {
					virtualizerControl = new Virtualizer(0, 0);
					e.printStackTrace();
				}

			}
			if (virtualizerControl == null)
				Toast.makeText(getApplicationContext(), "Virtualzer is not supported", 200).show();
			// Math.round(0 / 18) is 0, so on each rebuild the bass knob returns to its base angle
			// and the bass slider to 0.
			rotateKnob(Math.round(0 / 18), bassIcon);
			bassSeek.setProgress(0);
			bassSeek.setOnSeekArcChangeListener(new BassSeekListener(this));

		}
	}

	/** Flips a preference between "on" and "off" and returns whether it is now on. */
	final boolean togglePreference(String key, String defaultValue) {
		// A missing key counts as defaultValue, so with default "off" the first call stores "on"
		// and returns true. commit writes the change before returning.
		boolean on = !prefs.getString(key, defaultValue).equalsIgnoreCase("on");
		prefsEditor.putString(key, on ? "on" : "off");
		prefsEditor.commit();
		return on;
	}

	/** Records the answer to the rate dialog under "ratemsg" and closes it. */
	final void answerRateDialog(String answer) {
		// onKeyDown reads this back: an empty answer or "rate_lator" lets the prompt show again.
		prefsEditor.putString("ratemsg", answer);
		prefsEditor.commit();
		rateDialog.dismiss();
	}

	/**
	 * Plays the song at index of songPaths: records the index under "keysong", where the next
	 * and previous services read it, and restarts MusicPlayService with the song's path.
	 */
	final void playSong(int index) {
		// Stored in the separate "sharepp" file, not in the activity's "sharep" preferences.
		getSharedPreferences("sharepp", MODE_PRIVATE).edit().putInt("keysong", index).commit();
		stopService(new Intent(this, MusicPlayService.class));
		Intent song = new Intent(this, MusicPlayService.class);
		// index must lie inside songPaths; the index is also passed as a string extra.
		song.putExtra("audiouristring", songPaths[index]);
		song.putExtra("audiouristringId", "" + index);
		startService(song);
	}

	/**
	 * Replaces any earlier visualizer view with a fresh VisualizerView of fixed height, then
	 * creates an audio Visualizer on the service's session id, falling back to session 0 on
	 * failure. Capture size can only be changed while capture is disabled. So the visualizer is
	 * disabled, set to the largest allowed size, given a waveform-only listener at half the
	 * maximum capture rate, and then enabled.
	 */
	final void setupVisualizer() {
		visualizerLayout.removeAllViews();

		visualizerView = new VisualizerView(this);
		android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				(int) (VISUALIZER_HEIGHT_DIP * getResources().getDisplayMetrics().density));
		visualizerView.setLayoutParams(params);

		visualizerLayout.addView(visualizerView);
		try {

			visualizer = new android.media.audiofx.Visualizer(MusicPlayService.audioSessionId);
		} catch (UnsupportedOperationException e) {
			visualizer = new android.media.audiofx.Visualizer(0);
			e.printStackTrace();
		} catch (RuntimeException e) {
			visualizer = new android.media.audiofx.Visualizer(0);
			e.printStackTrace();
		}
		visualizer.setEnabled(false);
		visualizer.setCaptureSize(android.media.audiofx.Visualizer.getCaptureSizeRange()[1]);

		visualizer.setDataCaptureListener(new VisualizerCaptureListener(this),
				android.media.audiofx.Visualizer.getMaxCaptureRate() / 2, true, false);

		visualizer.setEnabled(true);
	}

	

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equalizerview);

		// Makes the hardware volume keys act on the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		rateDialog = new Dialog(this);
		rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rateDialog.setContentView(R.layout.dialog_rate_us);
		// Back and outside touches cannot dismiss the rate dialog; only its buttons close it.
		rateDialog.setCancelable(false);
		rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rateHateButton = (Button) rateDialog.findViewById(R.id.buttonIhateIt);
		rateLaterButton = (Button) rateDialog.findViewById(R.id.ButtonLator);
		rateLoveButton = (Button) rateDialog.findViewById(R.id.ButtonILoveIt);

		scrollView = (Customscroll) findViewById(R.id.scrollView1);
		if (scrollView.getTag() != null)
			screenDensityBucket = scrollView.getTag().toString();
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Create an ad.
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new InterstitialListener(this));

		AdDisplayCheck check = new AdDisplayCheck(this);

		// Shows the banner only when AdDisplayCheck allows it; otherwise the container is set to
		// GONE so it takes no layout space.
		if (check.shouldShowAds())

		{

			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

			LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearAddView);
			adContainer.addView(adView);

			AdRequest bannerRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

			adView.loadAd(bannerRequest);
		} else {

			LinearLayout layout = (LinearLayout) findViewById(R.id.linearAddView);
			layout.setVisibility(View.GONE);
		}
		getSystemService(Context.NOTIFICATION_SERVICE);

		// prefs and its editor are assigned here, before applyEqualizer and the key handler read
		// them.
		prefs = getSharedPreferences("sharep", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		rateHateButton.setOnClickListener(new RateHateClickListener(this));
		rateLaterButton.setOnClickListener(new RateLaterClickListener(this));
		rateLoveButton.setOnClickListener(new RateLoveClickListener(this));

		equalizerLayout = (LinearLayout) this.findViewById(R.id.linearLayoutEqual);
		visualizerLayout = (LinearLayout) this.findViewById(R.id.linearLayoutVisual);

		onOffButton = (Button) this.findViewById(R.id.buttonEqualizerOnOff);

		saveButton = (Button) this.findViewById(R.id.buttonSaveNewEffect);

		bassSeek = (SeekArc) findViewById(R.id.imageViewBassSeek);
		virtualizerSeek = (SeekArc) findViewById(R.id.imageViewVirtualizerSeek);
		volumeSeek = (SeekArc) findViewById(R.id.imageViewVolueSeek);

		filesButton = (Button) this.findViewById(R.id.buttonFileslist);

		playButton = (ImageView) this.findViewById(R.id.imageViewPlay);
		nextIcon = (ImageView) this.findViewById(R.id.imageViewNext);
		previousIcon = (ImageView) this.findViewById(R.id.imageViewPrevious);
		repeatIcon = (ImageView) this.findViewById(R.id.imageViewRepeate);
		shuffleIcon = (ImageView) this.findViewById(R.id.imageViewShuffle);
		newBandsDialog = new Dialog(AudioFxActivity.this);
		newBandsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		newBandsDialog.setContentView(R.layout.dialog_new_bands);
		newBandsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		songListDialog = new Dialog(this);
		songListDialog.setTitle("Songs");

		volumeIcon = (ImageView) findViewById(R.id.imgVolu);
		bassIcon = (ImageView) findViewById(R.id.imgBass);
		virtualizerIcon = (ImageView) findViewById(R.id.imgVirt);

		List<Preset> presets = presetDb.loadPresets();
		System.out.println("getContactsCount(): " + presets.size());

		presetCount = presets.size();

		// All six lists are cleared together and filled in one loop so their indexes stay aligned.
		presetNameValues.clear();
		band1Values.clear();
		band2Values.clear();
		band3Values.clear();
		band4Values.clear();
		band5Values.clear();

		for (Preset preset : presets) {
			presetNameValues.add(preset.name);
			band1Values.add(preset.band1);
			band2Values.add(preset.band2);
			band3Values.add(preset.band3);
			band4Values.add(preset.band4);
			band5Values.add(preset.band5);
		}

		presetNameInput = (EditText) newBandsDialog.findViewById(R.id.editTextNewPresetName);
		band1Input = (EditText) newBandsDialog.findViewById(R.id.editTextBand1Value);
		band2Input = (EditText) newBandsDialog.findViewById(R.id.editTextBand2Value);
		band3Input = (EditText) newBandsDialog.findViewById(R.id.editTextBand3Value);
		band4Input = (EditText) newBandsDialog.findViewById(R.id.editTextBand4Value);
		band5Input = (EditText) newBandsDialog.findViewById(R.id.editTextBand5Value);

		okButton = (Button) newBandsDialog.findViewById(R.id.OkbuttonId);
		cancelButton = (Button) newBandsDialog.findViewById(R.id.CancbuttonId);
		// The dialog's OK button and the main save button, which applyEqualizer wires, share
		// SaveEffectClickListener.
		okButton.setOnClickListener(new SaveEffectClickListener(this));

		Animation ROTATE = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

		onOffButton.setOnClickListener(new OnOffClickListener(this));

		try

		{
			// onRestart runs BackgroundLoadTask again; here any exception thrown while starting it
			// is printed and onCreate goes on.
			new BackgroundLoadTask(this).execute("");
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		filesButton.setOnClickListener(new FilesListClickListener(this));

		// The equalizer goes on the player's session when a player exists. A missing player or any
		// runtime failure falls back to session 0, and the equalizer is enabled in every branch.
		if (MusicPlayService.mediaPlayer != null) {
			try {
				equalizer = new Equalizer(0, MusicPlayService.mediaPlayer.getAudioSessionId());
				equalizer.setEnabled(true);
			} catch (IllegalStateException e) {
				equalizer = new Equalizer(0, 0);
				equalizer.setEnabled(true);
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				equalizer = new Equalizer(0, 0);
				equalizer.setEnabled(true);
				e.printStackTrace();
			} catch (UnsupportedOperationException e) {
				equalizer = new Equalizer(0, 0);
				equalizer.setEnabled(true);
				e.printStackTrace();
			} catch (RuntimeException e) {
				equalizer = new Equalizer(0, 0);
				equalizer.setEnabled(true);
				e.printStackTrace();
			}
		} else

		{
			equalizer = new Equalizer(0, 0);
			equalizer.setEnabled(true);
		}

		// "systemonoff" (default "on") picks the button image and whether the equalizer stays
		// enabled.
		if (prefs.getString("systemonoff", "on").equalsIgnoreCase("on")) {
			onOffButton.setBackgroundResource(R.drawable.on);
			if(equalizer != null){
			equalizer.setEnabled(true);
			}
		} else {
			onOffButton.setBackgroundResource(R.drawable.off);

			try {
				if(equalizer != null){
					equalizer.setEnabled(false);
					}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		try

		{
			// applyEqualizer may replace the equalizer created above. It is wrapped so that a
			// failure does not stop the rest of setup.
			applyEqualizer();
		} catch (Exception e)

		{
			e.printStackTrace();
		}

		try

		{
			setupVisualizer();
		} catch (Exception e2)

		{
			e2.printStackTrace();
		}

		// The service keeps the completion listener in a static field, and the same object is set
		// on its player.
		MusicPlayService.completionListener = new PlaybackCompletionListener(this);
		MusicPlayService.mediaPlayer.setOnCompletionListener(MusicPlayService.completionListener);

		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		System.out.println("audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC): "
				+ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		// The volume arc covers the stream's volume indexes from 0 to the maximum, starting at the
		// current index.
		volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		// 18 degrees per volume step; with 15 steps the top volume turns the knob 270 degrees past
		// its 225-degree base.
		rotateKnob(Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 18), volumeIcon);

		volumeSeek.setOnSeekArcChangeListener(new VolumeSeekListener(this));

		rotateKnob(Math.round(0 / 18), virtualizerIcon);

		virtualizerSeek.setProgress(0);
		virtualizerSeek.setOnSeekArcChangeListener(new VirtualizerSeekListener(this));

		// Keeps the notification's play icon and the on-screen button in step with the playing
		// state. Notification errors are caught on their own so the on-screen button still
		// updates.
		if (MusicPlayService.mediaPlayer != null) {
			try {

				if (MusicPlayService.mediaPlayer.isPlaying()) {
					try

					{
						MusicPlayService.notificationView.setImageViewResource(R.id.imagePlayP,
								R.drawable.click_effect_pause);
						MusicPlayService.notificationManager.notify(MusicPlayService.NOTIFICATION_ID,
								MusicPlayService.notification);
					} catch (Exception e)

					{
						e.printStackTrace();
					}
					playButton.setImageResource(R.drawable.click_effect_pause);
				}

				else {
					try

					{

						MusicPlayService.notificationView.setImageViewResource(R.id.imagePlayP,
								R.drawable.click_effect_play);
						MusicPlayService.notificationManager.notify(MusicPlayService.NOTIFICATION_ID,
								MusicPlayService.notification);
					} catch (Exception e)

					{
						e.printStackTrace();
					}
					playButton.setImageResource(R.drawable.click_effect_play);
				}
			} catch (Exception e)

			{
				e.printStackTrace();
			}

		}

		playButton.setOnClickListener(new PlayPauseClickListener(this));

		// Repeat and shuffle icons come from preferences, which default to "off".
		repeatIcon.setImageResource(prefs.getString("repeat", "off").equalsIgnoreCase("on") ? R.drawable.repeat_on
				: R.drawable.repeat_off);
		repeatIcon.setOnClickListener(new RepeatClickListener(this));

		shuffleIcon.setImageResource(prefs.getString("shuffle", "off").equalsIgnoreCase("on") ? R.drawable.shuffle_on
				: R.drawable.shuffle_off);
		shuffleIcon.setOnClickListener(new ShuffleClickListener( this));

		nextIcon.setOnClickListener(new NextClickListener( this));

		previousIcon.setOnClickListener(new PreviousClickListener( this));

	}

	@Override
	protected void onDestroy()
	{
		// adView is null when ads are not shown; each effect is released only if it was created.
		if(adView!=null)
			adView.destroy();
		if (visualizer != null)
			visualizer.release();
		if (equalizer != null)
			equalizer.release();
		if (bassBoost != null)
			bassBoost.release();
		if (virtualizerControl != null)
			virtualizerControl.release();
		if (virtualizerEffect != null)
			virtualizerEffect.release();
		super.onDestroy();
	}
	/**
	 * Volume keys change the music stream, show the system volume UI and are consumed; keys other
	 * than back go to default handling. Each back press increments "back_num". The first press
	 * only shows a toast and schedules ResetStateRunnable 5000 ms later, while a press made while
	 * backPressedOnce is true goes to default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int backNumberClickCount;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		prefsEditor.putInt("back_num", prefs.getInt("back_num", 0) + 1);
		prefsEditor.commit();
		if (backPressedOnce) {
			super.onKeyDown(keyCode, event);
		} else {
			backPressedOnce = true;
			Toast.makeText(AudioFxActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new ResetStateRunnable(this), 5000);

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				System.out.println("sharePrefEq.getString: " + prefs.getString("ratemsg", ""));
				if (prefs.getString("ratemsg", "").equalsIgnoreCase("rate_lator")
						|| prefs.getString("ratemsg", "").equalsIgnoreCase("")) {
					try {
						backNumberClickCount = prefs.getInt("back_num", 0);

						// The count includes every back press, but the check runs only on a first
						// press, so the dialog shows when a first press brings "back_num" to 5,
						// 10, 15 and so on.
						if (backNumberClickCount % 5 == 0) {

							rateDialog.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (new BackgroundLoadTask(this).isCancelled())
					new BackgroundLoadTask(this).cancel(true);
			}
		}
		return true;
	}

	/**
	 * Set by the first back press; while it is true, the next back press goes to default handling.
	 */
	boolean backPressedOnce;

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing and resuming the banner follows the activity lifecycle; adView is null when ads
		// are hidden.
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	protected void onRestart() {

		try {
			// Starts BackgroundLoadTask again each time the activity comes back from being
			// stopped, before super.onRestart runs.
			new BackgroundLoadTask(this).execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.b.a.a.o.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.b.a.a.o.a((Context) this).a();
	}
}
