/*
 * Holds process-wide state and constants as public static fields that any class reads or
 * overwrites directly. The main rule is that appname1, applogo1 and appurl1 are parallel: index i
 * in each describes the same app, so the exit screen's grid shows appname1[i] with the icon at
 * applogo1[i], and a tap opens appurl1[i]. Every field lives as long as the app process, so values
 * set by one screen are seen by the next but are lost once the process is recreated.
 */
package valrotra.videoeditorpro;

public class VideoEditor_Glob {
	/**
	 * Media file paths handed between screens; they stay null until some code assigns them, so
	 * readers must allow for null.
	 */
	public static String mainvideopath,secondvideopath;
	public static String mainaudiopath;
	

	/**
	 * Ad unit id strings; both are non-final, so code may replace them at run time.
	 */
	public static String InterstitialAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String BannerAd = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds the full store listing URL for this app, so it can be parsed into a Uri as it is.
     */
    public static String package_name = "https://play.google.com/store/apps/details?id=valrotra.videoeditorpro";
	public static String app_name = "Video Editor Pro";
	/**
	 * Message text for sharing the app, built once from two literals when the class loads.
	 */
	public static String share_string = "Hey! Check Out Video Editor Pro,"
			+ "Video Editor Pro is edit your video different mode!!!";
	/**
	 * Store URL of the publisher's page, kept alongside the single-app URL above.
	 */
	public static String account_string = "https://play.google.com/store/apps/developer?id=ExampleStudio";
	/**
	 * Must name a font file in the app's assets: Typeface.createFromAsset on the exit screen
	 * throws if the file is missing, and the name is case-sensitive.
	 */
	public static String font_string = "LittleLordFontleroyNF.otf";

	/**
	 * Mutable int settings start at 2, and formate starts at 1. Because they are public and
	 * static, a change made by one screen is seen by every other screen until the process ends.
	 */
	public static int cutter = 2;
	public static int rotatevideo = 2;
	public static int mutevideo = 2;
	public static int videotomp3 = 2;
	public static int compress = 2;
	public static int videomirror = 2;
	public static int videomixer = 2;
	public static int vintagevideo = 2;
	public static int videomerage = 2;
	public static int formate = 1;
	/**
	 * Starts at the default 0 until assigned, like totalsongnextprevise below; videofilepath and
	 * pass_data start as null.
	 */
	public static int columeindex;
	public static String videofilepath;
	public static String pass_data;
	/**
	 * Set to 0 explicitly, though an int field would default to 0 anyway.
	 */
	public static int stopsongstop=0;
	public static int totalsongnextprevise;

	/**
	 * Holds 33 display names. The adapter reads appname1[position] for each cell's label, so
	 * reordering this array without reordering applogo1 and appurl1 pairs a name with the wrong
	 * icon and link.
	 */
	public static String[] appname1 = { "Funny Face Changer", "Video Mute","Love Photo Frame","Video Rotate", "Coffee Photo Frame",
			"Video Spliter", "Christmas Photo Frame", "Vehicle Photo Frame", "Waterfal Photo Frame",
			"Glass Photo Frame", "Photo Mixer", "Background Changer", "Birthday Photo", "Mahendi Design", 
			"Video TO MP3", "Audio Video Mixer","Video Compressor", "Love Calculator","Fast Video",
			"Slow Video Maker", "Valentine Special","Total Video Converter", "Selfi Photo Maker", "Natural Dual Photo",
			"Photo Blender", "Video Trimmer", "Dual Video", "Anniversary Photo Frame", "Mirror Video","Love Locket",
			 "Voice Changer", "Gray Scale Video", "WiFi Hacker"
};
	
	/**
	 * Icon URLs loaded by Picasso, one per appname1 entry and in the same order; e.g. index 0 is
	 * the icon for "Funny Face Changer". If this array were shorter, later cells would throw
	 * inside the adapter's try block and show neither icon nor name.
	 */
	public static String[] applogo1 = {
			"https://dl.dropboxusercontent.com/s/rehehcvf5hr06r6/logo_funnyfacechanger_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/oczxzqr86issdu4/logo_videomute_128.png?dl=0", 
			"https://dl.dropboxusercontent.com/s/xxbe23vzgp8prjk/logo_lovephotoframe_128.png?dl=0", 
			"https://dl.dropboxusercontent.com/s/1q1gop5j0h7ghqx/logo_videorotate_128.png?dl=0", 
			"https://dl.dropboxusercontent.com/s/d6wzuile5ceprwl/logo_coffecup_128.png?dl=0", 
			"https://dl.dropboxusercontent.com/s/kuj6otnso9ehmf0/logo_videosplitterpro_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/deceqvftiehm6ob/logo_christmasphotoframe_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/kfjr5ekcs7af1um/logo_vehiclehording_128.png?dl=0",
			"https://dl.dropboxusercontent.com//s/vtxt6c1dfst303k/logo_waterfal_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/ybqde4lwdcspzfr/logo_glassphoto_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/3s0cn6khr8uc23q/logo_photomixer_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/fk6a4u22boit1jq/logo_backgroundchanger_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/9mra6itb4cnnk2s/logo_bday_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/mscdti1xmgunbx0/logo_mahendidesign_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/yjdb746d1u2a3pr/logo_videotomp3converter_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/sn3msmm98bzv1mj/logo_audiovideomixerpro_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/b0yt3um10iveyfk/logo_videocompressor_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/2gl2i7nhblnlot4/logo_lovecalci_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/jc6bhyolfye4t04/logo_fastvideomaker_128.png?dl=0",
			"https://dl.dropboxusercontent.com/s/4yiteqdmky2dlgp/logo_slowvideomaker_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/iwvuxedmifi8wg2/logo_valentinephotoframe_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/81uepze388pqh7q/logo_totalvideoconverter_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/7mjzzov49h49mfq/logo_selfiphotofrae_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/d9egkwdxw02t2kw/logo_naturaldualphoto_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/qs4180dvz574mal/logo_photoblender_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/n4akj3a8tc7lst2/logo_hdvideotrimmer_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/e1orlj9nttuivbj/logo_dualvideo_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/qsxuqle87nkzvwy/logo_anniversaryphoto_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/62idc94wtd005oq/logo_mirrorvideo_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/enawbvyb5aszx9l/logo_lovelocket_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/autqdl16jip46po/logo_viocechanger_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/ge0la4uviqbiaxn/logo_grayscalevideo_128.png?dl=0",
			 "https://dl.dropboxusercontent.com/s/5z0t55x40pbv3j1/logo_wifipwdhacker_128.png?dl=0"};

	/**
	 * Store listing URLs opened with an ACTION_VIEW intent when a grid cell is tapped, indexed by
	 * cell position. If this array were shorter than appname1, tapping a later cell would throw
	 * ArrayIndexOutOfBoundsException outside any catch.
	 */
	public static String[] appurl1 = {
			"https://play.google.com/store/apps/details?id=valrotra.funnyfacechanger",
			"https://play.google.com/store/apps/details?id=valrotra.videomute",
			"https://play.google.com/store/apps/details?id=valrotra.lovephotoframe",
			"https://play.google.com/store/apps/details?id=valrotra.videorotate", 
			"https://play.google.com/store/apps/details?id=valrotra.coffecupphotoframe",
			"https://play.google.com/store/apps/details?id=valrotra.videosplitterpro",
			"https://play.google.com/store/apps/details?id=valrotra.christmasphotoframes",
			"https://play.google.com/store/apps/details?id=valrotra.vehiclehordingphoto",
			"https://play.google.com/store/apps/details?id=valrotra.waterfallphoto",
			"https://play.google.com/store/apps/details?id=valrotra.glassphotoframe",
			"https://play.google.com/store/apps/details?id=valrotra.photomixerpro",
			"https://play.google.com/store/apps/details?id=valrotra.photobackgroundeditor",
			"https://play.google.com/store/apps/details?id=valrotra.bdayphotoframe",
			"https://play.google.com/store/apps/details?id=valrotra.mahendidesign",
			"https://play.google.com/store/apps/details?id=valrotra.videomp3converter",
			"https://play.google.com/store/apps/details?id=valrotra.audiovideomixerpro",
			"https://play.google.com/store/apps/details?id=valrotra.videocompressor",
			"https://play.google.com/store/apps/details?id=valrotra.lovecalculatermachine",
			"https://play.google.com/store/apps/details?id=valrotra.fastvideomaker",
			"https://play.google.com/store/apps/details?id=valrotra.slowvideomaker",
			"https://play.google.com/store/apps/details?id=valrotra.valentine",
			"https://play.google.com/store/apps/details?id=valrotra.totalvideoconverter",
			"https://play.google.com/store/apps/details?id=valrotra.selfiphotomaker",
			"https://play.google.com/store/apps/details?id=valrotra.naturedualphotoframe",
			"https://play.google.com/store/apps/details?id=valrotra.photoblender",
			"https://play.google.com/store/apps/details?id=valrotra.hdvideotrimmer",
			"https://play.google.com/store/apps/details?id=valrotra.videooverlay",
			"https://play.google.com/store/apps/details?id=valrotra.annivesaryphotoframe",
			"https://play.google.com/store/apps/details?id=valrotra.mirrorvideo",
			"https://play.google.com/store/apps/details?id=valrotra.lovelocketphoto",
			"https://play.google.com/store/apps/details?id=valrotra.voicechanger",
			"https://play.google.com/store/apps/details?id=valrotra.grayscalevideo",
			"https://play.google.com/store/apps/details?id=valrotra.wifihackerprank"};
}
