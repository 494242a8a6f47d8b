/*
 * Maps 2090 names to distinct int values and holds nothing else: there are no methods, no mutable
 * state and no required call order, so reading a field is the whole interface. The values run
 * without gaps from 2131296256 to 2131298345. Each one equals 2131296256 plus the name's position
 * in case-sensitive character order, so upper-case names come first, digits sort before letters,
 * and '_' sorts after upper-case letters but before lower-case ones. Every field is a static final
 * int set from a literal, which makes it a Java constant variable. A compiler copies the number
 * into each class that reads it, so a changed value reaches only callers that are recompiled.
 */
package com.tf.happycamera;

/**
 * Declared final with no explicit constructor, so Java supplies a public no-argument one. No
 * instance member exists, so an object of this class carries nothing, and callers read the fields
 * through the class name. Every field is a constant expression, so each can serve as a case label
 * in a switch. Two labels taken from here never collide, because no value repeats.
 */
public final class R$id {
  /**
   * Position 0 in name order and the smallest value, so it is the base of every offset. For
   * example, zero_corner_chip, the last name, is 2131296256 + 2089 = 2131298345, and positions 0
   * through 2089 give the 2090 fields. Every value stays below Integer.MAX_VALUE (2147483647), so
   * none of them turns negative when held in an int or compared with the relational operators.
   */
  public static final int ALT = 2131296256;
  
  /**
   * BOLD here (2131296257) and lower-case bold further on (2131296469) are two separate fields,
   * 212 apart. Java names are case-sensitive, so a comparison against one never matches the other,
   * and swapping them compiles without complaint. ITALIC/italic (2131296265 and 2131296887) and
   * NORMAL/normal (2131296268 and 2131297737) form the same kind of pairs.
   */
  public static final int BOLD = 2131296257;
  
  public static final int BOLD_ITALIC = 2131296258;
  
  /**
   * The two values differ by one only because "BOTTOM_END" sorts directly before "BOTTOM_START":
   * 'E' precedes 'S' and no other name falls between them. TOP_END and TOP_START sit at 2131296276
   * and 2131296277 for the same reason. Nothing in the numbers links a start to an end, so
   * arithmetic such as adding 1 to move from one to the other holds only by accident of spelling.
   */
  public static final int BOTTOM_END = 2131296259;
  
  public static final int BOTTOM_START = 2131296260;
  
  public static final int CTRL = 2131296261;
  
  public static final int FUNCTION = 2131296262;
  
  /**
   * FixedBehind (2131296263) follows FUNCTION (2131296262) even though "Fi" reads earlier to a
   * person. Comparison is by character code, and upper-case 'U' (85) is below lower-case 'i'
   * (105). FixedFront comes next at 2131296264, since 'B' sorts before 'F' after the shared
   * "Fixed".
   */
  public static final int FixedBehind = 2131296263;
  
  public static final int FixedFront = 2131296264;
  
  public static final int ITALIC = 2131296265;
  
  public static final int META = 2131296266;
  
  /**
   * MatchLayout (2131296267) sits between META (2131296266) and NORMAL (2131296268). The
   * upper-case 'E' of META sorts before the lower-case 'a' of MatchLayout, and the upper-case 'M'
   * as a whole sorts before 'N'. Mixed-case names therefore sit among all-capital ones according
   * to their first differing character.
   */
  public static final int MatchLayout = 2131296267;
  
  public static final int NORMAL = 2131296268;
  
  public static final int NO_DEBUG = 2131296269;
  
  public static final int SHIFT = 2131296270;
  
  public static final int SHOW_ALL = 2131296271;
  
  public static final int SHOW_PATH = 2131296272;
  
  public static final int SHOW_PROGRESS = 2131296273;
  
  public static final int SYM = 2131296274;
  
  /**
   * Scale here (2131296275) and lower-case scale further on (2131297953) are separate constants
   * 1678 apart. Any code that builds a name string and expects one spelling will not find the
   * other. Translate, the last upper-case name at 2131296278, follows TOP_START because 'O' (79)
   * sorts below 'r' (114).
   */
  public static final int Scale = 2131296275;
  
  public static final int TOP_END = 2131296276;
  
  public static final int TOP_START = 2131296277;
  
  public static final int Translate = 2131296278;
  
  /**
   * First lower-case name, at position 23: every name before it starts with an upper-case letter,
   * 23 in all, at offsets 0 to 22. From here to the end, each name begins with a lower-case
   * letter, so a lower-case name never takes a value below 2131296279.
   */
  public static final int accelerate = 2131296279;
  
  public static final int accessibility_action_clickable_span = 2131296280;
  
  /**
   * First of 32 numbered names, suffixes 0 to 31, spanning 2131296281 to 2131296312. The suffixes
   * sort as text, not as numbers, so the value of suffix n is 2131296281 + n only for 0 and 1. For
   * example, suffix 10 is 2131296283, directly after 1, and suffix 9 is the last, at 2131296312. A
   * loop that adds n to the value of suffix 0 would land on the wrong field.
   */
  public static final int accessibility_custom_action_0 = 2131296281;
  
  public static final int accessibility_custom_action_1 = 2131296282;
  
  /**
   * Sits at 2131296283, two above suffix 0. Suffixes 10 through 19 come between 1 and 2 because
   * '0' to '9' in the second character all sort after the end of "1". Suffix 19 is therefore
   * 2131296292, and suffix 2 follows it.
   */
  public static final int accessibility_custom_action_10 = 2131296283;
  
  public static final int accessibility_custom_action_11 = 2131296284;
  
  public static final int accessibility_custom_action_12 = 2131296285;
  
  public static final int accessibility_custom_action_13 = 2131296286;
  
  public static final int accessibility_custom_action_14 = 2131296287;
  
  public static final int accessibility_custom_action_15 = 2131296288;
  
  public static final int accessibility_custom_action_16 = 2131296289;
  
  public static final int accessibility_custom_action_17 = 2131296290;
  
  public static final int accessibility_custom_action_18 = 2131296291;
  
  public static final int accessibility_custom_action_19 = 2131296292;
  
  /**
   * Suffix 2 is 2131296293, which is 2131296281 + 12, not + 2. The ten two-digit names starting
   * with '1' come before it. Suffixes 20 to 29 follow it at 2131296294 to 2131296303, then 3, 30
   * and 31 at 2131296304 to 2131296306, and 4 to 9 at 2131296307 to 2131296312. A name-to-number
   * table must be read field by field, not computed.
   */
  public static final int accessibility_custom_action_2 = 2131296293;
  
  public static final int accessibility_custom_action_20 = 2131296294;
  
  public static final int accessibility_custom_action_21 = 2131296295;
  
  public static final int accessibility_custom_action_22 = 2131296296;
  
  public static final int accessibility_custom_action_23 = 2131296297;
  
  public static final int accessibility_custom_action_24 = 2131296298;
  
  public static final int accessibility_custom_action_25 = 2131296299;
  
  public static final int accessibility_custom_action_26 = 2131296300;
  
  public static final int accessibility_custom_action_27 = 2131296301;
  
  public static final int accessibility_custom_action_28 = 2131296302;
  
  public static final int accessibility_custom_action_29 = 2131296303;
  
  public static final int accessibility_custom_action_3 = 2131296304;
  
  public static final int accessibility_custom_action_30 = 2131296305;
  
  public static final int accessibility_custom_action_31 = 2131296306;
  
  public static final int accessibility_custom_action_4 = 2131296307;
  
  public static final int accessibility_custom_action_5 = 2131296308;
  
  public static final int accessibility_custom_action_6 = 2131296309;
  
  public static final int accessibility_custom_action_7 = 2131296310;
  
  public static final int accessibility_custom_action_8 = 2131296311;
  
  public static final int accessibility_custom_action_9 = 2131296312;
  
  /**
   * action0 (2131296313) comes before actionDone (2131296314) because the digit '0' sorts below
   * every letter. The camel-case names run up to actionUp at 2131296322, and action_bar follows at
   * 2131296323, because '_' (95) sorts after every upper-case letter but before every lower-case
   * one.
   */
  public static final int action0 = 2131296313;
  
  public static final int actionDone = 2131296314;
  
  public static final int actionDown = 2131296315;
  
  public static final int actionDownUp = 2131296316;
  
  public static final int actionGo = 2131296317;
  
  public static final int actionNext = 2131296318;
  
  public static final int actionNone = 2131296319;
  
  public static final int actionSearch = 2131296320;
  
  public static final int actionSend = 2131296321;
  
  public static final int actionUp = 2131296322;
  
  /**
   * The shorter name action_bar (2131296323) sorts before each longer name that extends it: a name
   * that is a prefix of another always comes first. The seven names starting "action_bar" take
   * 2131296323 to 2131296329. Then action_container takes 2131296330, since 'b' sorts before 'c'
   * after "action_".
   */
  public static final int action_bar = 2131296323;
  
  public static final int action_bar_activity_content = 2131296324;
  
  public static final int action_bar_container = 2131296325;
  
  public static final int action_bar_root = 2131296326;
  
  public static final int action_bar_spinner = 2131296327;
  
  public static final int action_bar_subtitle = 2131296328;
  
  public static final int action_bar_title = 2131296329;
  
  public static final int action_container = 2131296330;
  
  public static final int action_context_bar = 2131296331;
  
  public static final int action_divider = 2131296332;
  
  public static final int action_image = 2131296333;
  
  public static final int action_menu_divider = 2131296334;
  
  public static final int action_menu_presenter = 2131296335;
  
  public static final int action_mode_bar = 2131296336;
  
  public static final int action_mode_bar_stub = 2131296337;
  
  public static final int action_mode_close_button = 2131296338;
  
  public static final int action_text = 2131296339;
  
  public static final int actions = 2131296340;
  
  /**
   * Start of 45 names beginning "activity_", at 2131296341 through 2131296385. One of them,
   * activity_chooser_view_content at 2131296352, sits between the auto-renew and feed-complaint
   * entries purely by spelling. The shared prefix does not keep names of one screen together when
   * another word sorts into the middle.
   */
  public static final int activity_about_back_img = 2131296341;
  
  public static final int activity_about_version_tv = 2131296342;
  
  public static final int activity_bind_phone_back_img = 2131296343;
  
  public static final int activity_bind_phone_bind_tv = 2131296344;
  
  public static final int activity_bind_phone_cb = 2131296345;
  
  public static final int activity_bind_phone_ed1 = 2131296346;
  
  public static final int activity_bind_phone_ed2 = 2131296347;
  
  public static final int activity_bind_phone_get_verification_tv = 2131296348;
  
  public static final int activity_bind_phone_rs_tv = 2131296349;
  
  public static final int activity_cancel_auto_renew_back_img = 2131296350;
  
  public static final int activity_cancel_auto_renew_determine_tv = 2131296351;
  
  public static final int activity_chooser_view_content = 2131296352;
  
  public static final int activity_feed_complaint_photo_upload_par = 2131296353;
  
  public static final int activity_feed_complaint_title_tv = 2131296354;
  
  public static final int activity_guide_viewpage = 2131296355;
  
  public static final int activity_new_setting_back_img = 2131296356;
  
  public static final int activity_online_apply_refund_apply_now_tv = 2131296357;
  
  public static final int activity_online_apply_refund_back_img = 2131296358;
  
  public static final int activity_online_apply_refund_opinion_ed = 2131296359;
  
  public static final int activity_online_apply_refund_opinion_num_tv = 2131296360;
  
  public static final int activity_online_apply_refund_order_ed = 2131296361;
  
  public static final int activity_online_apply_refund_phone_ed = 2131296362;
  
  public static final int activity_online_apply_refund_send_verification_code_tv = 2131296363;
  
  public static final int activity_online_apply_refund_verification_code_ed = 2131296364;
  
  /**
   * activity_personal_1_number_tv (2131296365) comes before activity_personal_1_par (2131296366)
   * because 'n' sorts before 'p'. From here on, each activity_personal_N_par for N from 1 to 8
   * equals 2131296365 + N. Check: _2_par is 2131296367 and _8_par is 2131296373. That holds only
   * because all eight suffixes are a single digit.
   */
  public static final int activity_personal_1_number_tv = 2131296365;
  
  public static final int activity_personal_1_par = 2131296366;
  
  /**
   * 2131296367, two above activity_personal_1_number_tv. Suffixes 2 through 8 follow in plain
   * numeric order because each is one digit. If a suffix such as _10 existed, it would sort
   * between _1 and _2, and every later value in this run would move up by one.
   */
  public static final int activity_personal_2_par = 2131296367;
  
  public static final int activity_personal_3_par = 2131296368;
  
  public static final int activity_personal_4_par = 2131296369;
  
  public static final int activity_personal_5_par = 2131296370;
  
  public static final int activity_personal_6_par = 2131296371;
  
  public static final int activity_personal_7_par = 2131296372;
  
  public static final int activity_personal_8_par = 2131296373;
  
  public static final int activity_personal_avatar_img = 2131296374;
  
  public static final int activity_personal_back_img = 2131296375;
  
  public static final int activity_personal_name_tv = 2131296376;
  
  public static final int activity_personal_open_vip_img = 2131296377;
  
  public static final int activity_personal_vip_end_time_tv = 2131296378;
  
  public static final int activity_personal_vip_id_tv = 2131296379;
  
  public static final int activity_personal_vip_img = 2131296380;
  
  /**
   * The three activity_setting_N_par names take 2131296381, 2131296382 and 2131296383, so N maps
   * to 2131296380 + N. The two activity_splash names that follow take 2131296384 and 2131296385,
   * closing the "activity_" run.
   */
  public static final int activity_setting_1_par = 2131296381;
  
  public static final int activity_setting_2_par = 2131296382;
  
  public static final int activity_setting_3_par = 2131296383;
  
  public static final int activity_splash_launcher_par = 2131296384;
  
  public static final int activity_splash_open_screen_advert_par = 2131296385;
  
  /**
   * add is 2131296386, the first name after the "activity_" run. Its value is fixed only by how
   * many names sort before it: 130 of them, so its offset from the base is 130.
   */
  public static final int add = 2131296386;
  
  public static final int alertTitle = 2131296387;
  
  public static final int aligned = 2131296388;
  
  public static final int all = 2131296389;
  
  public static final int allStates = 2131296390;
  
  public static final int always = 2131296391;
  
  public static final int animateToEnd = 2131296392;
  
  public static final int animateToStart = 2131296393;
  
  public static final int antiClockwise = 2131296394;
  
  public static final int anticipate = 2131296395;
  
  public static final int any = 2131296396;
  
  public static final int app_bar = 2131296397;
  
  public static final int arc = 2131296398;
  
  public static final int asConfigured = 2131296399;
  
  public static final int async = 2131296400;
  
  /**
   * Start of 34 names beginning "attired_", from 2131296401 to 2131296434. Within the run, names
   * with a longer shared stem stay together: attired_multi_ takes 2131296423 to 2131296431.
   * attired_recyclerView follows at 2131296432 because 'r' comes after 'm'.
   */
  public static final int attired_ad_native = 2131296401;
  
  public static final int attired_download_ad_native = 2131296402;
  
  public static final int attired_download_recyclerView = 2131296403;
  
  public static final int attired_guide_home_make = 2131296404;
  
  public static final int attired_guide_home_statusBar = 2131296405;
  
  public static final int attired_guide_home_surface = 2131296406;
  
  public static final int attired_guide_home_surface_loading = 2131296407;
  
  public static final int attired_item_ad_native = 2131296408;
  
  public static final int attired_item_datalayout = 2131296409;
  
  public static final int attired_item_menu_layout = 2131296410;
  
  public static final int attired_item_menu_refreshLayout = 2131296411;
  
  public static final int attired_item_menu_statusBar = 2131296412;
  
  public static final int attired_item_menu_tabLayout = 2131296413;
  
  public static final int attired_item_menu_tab_scroll = 2131296414;
  
  public static final int attired_item_menu_view_pager = 2131296415;
  
  public static final int attired_layout_refresh = 2131296416;
  
  public static final int attired_menu_layout = 2131296417;
  
  public static final int attired_menu_refreshLayout = 2131296418;
  
  public static final int attired_menu_statusBar = 2131296419;
  
  public static final int attired_menu_tabLayout = 2131296420;
  
  public static final int attired_menu_tab_scroll = 2131296421;
  
  public static final int attired_menu_view_pager = 2131296422;
  
  public static final int attired_multi_back = 2131296423;
  
  public static final int attired_multi_bar_layout = 2131296424;
  
  public static final int attired_multi_info_scroll = 2131296425;
  
  public static final int attired_multi_recycler = 2131296426;
  
  public static final int attired_multi_refresh = 2131296427;
  
  public static final int attired_multi_statusBar = 2131296428;
  
  public static final int attired_multi_tag = 2131296429;
  
  public static final int attired_multi_title = 2131296430;
  
  public static final int attired_multi_title_bar = 2131296431;
  
  public static final int attired_recyclerView = 2131296432;
  
  public static final int attired_type_recyclerView = 2131296433;
  
  public static final int attired_type_recyclerView_layout = 2131296434;
  
  /**
   * Start of 18 names beginning "authsdk_", 2131296435 to 2131296452. Here authsdk_progressBar
   * (2131296446) comes before authsdk_protocol_view (2131296447), because after "pro" the 'g'
   * sorts below 't'. The capital 'B' later in the name plays no part, since the first difference
   * decides.
   */
  public static final int authsdk_back_btn = 2131296435;
  
  public static final int authsdk_checkbox_view = 2131296436;
  
  public static final int authsdk_iv_loading = 2131296437;
  
  public static final int authsdk_lly_loading = 2131296438;
  
  public static final int authsdk_login_view = 2131296439;
  
  public static final int authsdk_logorl_view = 2131296440;
  
  public static final int authsdk_nologobg_view = 2131296441;
  
  public static final int authsdk_number_view = 2131296442;
  
  public static final int authsdk_privacy_body_view = 2131296443;
  
  public static final int authsdk_privacy_protocol_view = 2131296444;
  
  public static final int authsdk_privacy_title_view = 2131296445;
  
  public static final int authsdk_progressBar = 2131296446;
  
  public static final int authsdk_protocol_view = 2131296447;
  
  public static final int authsdk_switch_view = 2131296448;
  
  public static final int authsdk_title_rl = 2131296449;
  
  public static final int authsdk_title_tv = 2131296450;
  
  public static final int authsdk_title_view = 2131296451;
  
  public static final int authsdk_webview = 2131296452;
  
  /**
   * auto (2131296453), autoComplete (2131296454), autoCompleteToEnd (2131296455),
   * autoCompleteToStart (2131296456) and automatic (2131296457) run consecutively. Each prefix
   * precedes its extensions, and automatic comes last because lower-case 'm' sorts above the
   * upper-case 'C' of autoComplete.
   */
  public static final int auto = 2131296453;
  
  public static final int autoComplete = 2131296454;
  
  public static final int autoCompleteToEnd = 2131296455;
  
  public static final int autoCompleteToStart = 2131296456;
  
  public static final int automatic = 2131296457;
  
  /**
   * back is 2131296458 and back_tiny is 2131296459. The '_' extension follows directly because no
   * lower-case letter can sort between the end of "back" and '_'. Then barrier, at 2131296460,
   * continues the run.
   */
  public static final int back = 2131296458;
  
  public static final int back_tiny = 2131296459;
  
  public static final int barrier = 2131296460;
  
  public static final int baseline = 2131296461;
  
  public static final int battery_level = 2131296462;
  
  public static final int battery_time_layout = 2131296463;
  
  public static final int beginOnFirstDraw = 2131296464;
  
  public static final int beginning = 2131296465;
  
  public static final int bestChoice = 2131296466;
  
  public static final int bind_phone_top_statusBar = 2131296467;
  
  public static final int blocking = 2131296468;
  
  public static final int bold = 2131296469;
  
  public static final int bottom = 2131296470;
  
  public static final int bottom_line = 2131296471;
  
  public static final int bottom_nar_bar = 2131296472;
  
  public static final int bottom_progress = 2131296473;
  
  public static final int bottom_seek_progress = 2131296474;
  
  public static final int bounce = 2131296475;
  
  public static final int bounceBoth = 2131296476;
  
  public static final int bounceEnd = 2131296477;
  
  public static final int bounceStart = 2131296478;
  
  public static final int brightness_progressbar = 2131296479;
  
  /**
   * btnCheck (2131296480) and btnOk (2131296481) come before btn_action (2131296482), btn_cancel
   * (2131296483) and btn_commit (2131296484). Upper-case 'C' and 'O' sort below '_', so camel-case
   * names after a shared stem always come before the underscore names with that stem.
   */
  public static final int btnCheck = 2131296480;
  
  public static final int btnOk = 2131296481;
  
  public static final int btn_action = 2131296482;
  
  public static final int btn_cancel = 2131296483;
  
  public static final int btn_commit = 2131296484;
  
  public static final int buttonPanel = 2131296485;
  
  public static final int by_vip_close = 2131296486;
  
  public static final int cache_measures = 2131296487;
  
  public static final int callMeasure = 2131296488;
  
  public static final int call_end = 2131296489;
  
  public static final int call_me_layout = 2131296490;
  
  public static final int call_show_texture = 2131296491;
  
  public static final int cameraPreviewView = 2131296492;
  
  public static final int cancel_action = 2131296493;
  
  public static final int cancel_button = 2131296494;
  
  public static final int cancel_tv = 2131296495;
  
  public static final int capture_layout = 2131296496;
  
  public static final int carryVelocity = 2131296497;
  
  public static final int cb_original = 2131296498;
  
  public static final int center = 2131296499;
  
  public static final int centerCrop = 2131296500;
  
  public static final int centerInside = 2131296501;
  
  public static final int center_horizontal = 2131296502;
  
  public static final int center_vertical = 2131296503;
  
  /**
   * chain (2131296504), chain2 (2131296505), chains (2131296506): the digit '2' sorts below the
   * letter 's', so the numbered name sits between the bare stem and the plural. checkbox follows
   * at 2131296507.
   */
  public static final int chain = 2131296504;
  
  public static final int chain2 = 2131296505;
  
  public static final int chains = 2131296506;
  
  public static final int checkbox = 2131296507;
  
  public static final int checked = 2131296508;
  
  /**
   * chip (2131296509), chip1 to chip3 (2131296510 to 2131296512) and chip_group (2131296513) show
   * digits sorting before '_'. For this short run, chipN equals 2131296509 + N, because the
   * suffixes stay single-digit.
   */
  public static final int chip = 2131296509;
  
  public static final int chip1 = 2131296510;
  
  public static final int chip2 = 2131296511;
  
  public static final int chip3 = 2131296512;
  
  public static final int chip_group = 2131296513;
  
  public static final int chronometer = 2131296514;
  
  public static final int circle_center = 2131296515;
  
  public static final int clarity = 2131296516;
  
  public static final int clear_text = 2131296517;
  
  public static final int clip_horizontal = 2131296518;
  
  public static final int clip_vertical = 2131296519;
  
  /**
   * clockwise is 2131296520, antiClockwise 2131296394 and counterclockwise 2131296557. The drag
   * variants dragAnticlockwise and dragClockwise sit far away at 2131296673 and 2131296674.
   * Related words are scattered by their spelling, so no numeric range or difference identifies a
   * direction.
   */
  public static final int clockwise = 2131296520;
  
  public static final int close_tag = 2131296521;
  
  public static final int closest = 2131296522;
  
  public static final int coin_take_cont_bg = 2131296523;
  
  public static final int coin_take_progress_layout = 2131296524;
  
  public static final int coin_take_progress_percent = 2131296525;
  
  public static final int coin_take_tip_tag = 2131296526;
  
  public static final int collapseActionView = 2131296527;
  
  public static final int collect_item_logo_layout = 2131296528;
  
  public static final int collect_none = 2131296529;
  
  public static final int collect_recyclerView = 2131296530;
  
  public static final int compatible = 2131296531;
  
  public static final int confirm_button = 2131296532;
  
  /**
   * Six names starting "confirm_cancle_info_" take 2131296533 to 2131296538. They fall between
   * confirm_button (2131296532) and confirm_tv (2131296539) because "c" sorts after "b" and before
   * "t". The odd stem is used exactly as spelled, so a lookup must spell it the same way.
   */
  public static final int confirm_cancle_info_cancle = 2131296533;
  
  public static final int confirm_cancle_info_center = 2131296534;
  
  public static final int confirm_cancle_info_confirm = 2131296535;
  
  public static final int confirm_cancle_info_cont_toast = 2131296536;
  
  public static final int confirm_cancle_info_line = 2131296537;
  
  public static final int confirm_cancle_info_title_toast = 2131296538;
  
  public static final int confirm_tv = 2131296539;
  
  public static final int constraint = 2131296540;
  
  public static final int constraintlayout = 2131296541;
  
  public static final int container = 2131296542;
  
  public static final int content = 2131296543;
  
  public static final int contentPanel = 2131296544;
  
  public static final int content_layout = 2131296545;
  
  public static final int content_status = 2131296546;
  
  public static final int content_text = 2131296547;
  
  public static final int contiguous = 2131296548;
  
  public static final int continuousVelocity = 2131296549;
  
  public static final int controls_shadow = 2131296550;
  
  public static final int controls_wrapper = 2131296551;
  
  public static final int conver_ad_native = 2131296552;
  
  public static final int conver_recyclerView = 2131296553;
  
  public static final int conver_refreshLayout = 2131296554;
  
  public static final int coordinator = 2131296555;
  
  public static final int cos = 2131296556;
  
  public static final int counterclockwise = 2131296557;
  
  public static final int cover_preview = 2131296558;
  
  public static final int cover_preview_bg = 2131296559;
  
  public static final int current = 2131296560;
  
  public static final int currentState = 2131296561;
  
  public static final int custom = 2131296562;
  
  public static final int customPanel = 2131296563;
  
  public static final int cut = 2131296564;
  
  public static final int dash_line = 2131296565;
  
  public static final int date_picker_actions = 2131296566;
  
  public static final int decelerate = 2131296567;
  
  public static final int decelerateAndComplete = 2131296568;
  
  public static final int decor_content_parent = 2131296569;
  
  public static final int default_activity_button = 2131296570;
  
  public static final int deltaRelative = 2131296571;
  
  public static final int dependency_ordering = 2131296572;
  
  public static final int design_bottom_sheet = 2131296573;
  
  public static final int design_menu_item_action_area = 2131296574;
  
  public static final int design_menu_item_action_area_stub = 2131296575;
  
  public static final int design_menu_item_text = 2131296576;
  
  public static final int design_navigation_view = 2131296577;
  
  /**
   * dialog_1_tv (2131296578) is the first of 88 names beginning "dialog_", which end at
   * 2131296665. It leads the run because the digit '1' sorts below every letter, so
   * dialog_bottom_rel_par follows it at 2131296579.
   */
  public static final int dialog_1_tv = 2131296578;
  
  public static final int dialog_bottom_rel_par = 2131296579;
  
  public static final int dialog_button = 2131296580;
  
  public static final int dialog_coin_award_close = 2131296581;
  
  public static final int dialog_cont_layout = 2131296582;
  
  public static final int dialog_contact_customer_service_cancel_tv = 2131296583;
  
  public static final int dialog_contact_customer_service_one_yuan_trial_tv = 2131296584;
  
  public static final int dialog_contact_customer_service_wechat_lin = 2131296585;
  
  public static final int dialog_conver_banner = 2131296586;
  
  public static final int dialog_conver_cancel = 2131296587;
  
  public static final int dialog_conver_confirm = 2131296588;
  
  public static final int dialog_conver_gift_name = 2131296589;
  
  public static final int dialog_conver_gift_num_layout = 2131296590;
  
  public static final int dialog_conver_line = 2131296591;
  
  public static final int dialog_conver_tag = 2131296592;
  
  public static final int dialog_conver_time_down = 2131296593;
  
  public static final int dialog_discount_img = 2131296594;
  
  public static final int dialog_discount_par = 2131296595;
  
  public static final int dialog_discount_rv = 2131296596;
  
  public static final int dialog_discount_user_now_img = 2131296597;
  
  public static final int dialog_exit_close = 2131296598;
  
  public static final int dialog_five_discount_pay_ali_rb = 2131296599;
  
  public static final int dialog_five_discount_pay_close_img = 2131296600;
  
  public static final int dialog_five_discount_pay_now_pay_par = 2131296601;
  
  public static final int dialog_five_discount_pay_price_tv = 2131296602;
  
  public static final int dialog_five_discount_pay_pricing_tv = 2131296603;
  
  public static final int dialog_five_discount_pay_rg = 2131296604;
  
  public static final int dialog_five_discount_pay_tag_tv = 2131296605;
  
  public static final int dialog_five_discount_pay_wx_rb = 2131296606;
  
  public static final int dialog_heaven_gives_goods_gifts_count_down_tv = 2131296607;
  
  public static final int dialog_heaven_gives_goods_gifts_get_it_now_img = 2131296608;
  
  public static final int dialog_heaven_gives_goods_gifts_give_up = 2131296609;
  
  public static final int dialog_lifelong_1_tv = 2131296610;
  
  public static final int dialog_lifelong_2_tv = 2131296611;
  
  public static final int dialog_make_loading_banner = 2131296612;
  
  public static final int dialog_new_coin_layout = 2131296613;
  
  public static final int dialog_new_person_rights_view = 2131296614;
  
  public static final int dialog_new_user_down = 2131296615;
  
  public static final int dialog_openb_banner = 2131296616;
  
  public static final int dialog_openb_layout = 2131296617;
  
  public static final int dialog_openb_toast = 2131296618;
  
  public static final int dialog_player_parent = 2131296619;
  
  public static final int dialog_protocol_agree = 2131296620;
  
  public static final int dialog_protocol_agree_toast = 2131296621;
  
  public static final int dialog_protocol_disagree = 2131296622;
  
  public static final int dialog_refund_cancel_automatic_renewal_cancel_auto_tv = 2131296623;
  
  public static final int dialog_refund_cancel_automatic_renewal_cancel_tv = 2131296624;
  
  public static final int dialog_refund_cancel_automatic_renewal_refund_tv = 2131296625;
  
  public static final int dialog_resume_already_buy_vip_close_img = 2131296626;
  
  public static final int dialog_resume_already_buy_vip_ed = 2131296627;
  
  public static final int dialog_resume_already_buy_vip_resume_img = 2131296628;
  
  public static final int dialog_reward_mine_close = 2131296629;
  
  public static final int dialog_reward_mine_layout = 2131296630;
  
  public static final int dialog_reward_mine_time_down = 2131296631;
  
  public static final int dialog_reward_wz_close = 2131296632;
  
  public static final int dialog_reward_wz_layout = 2131296633;
  
  public static final int dialog_reward_wz_time_down = 2131296634;
  
  public static final int dialog_service_ad_layout = 2131296635;
  
  public static final int dialog_service_banner = 2131296636;
  
  public static final int dialog_service_close = 2131296637;
  
  public static final int dialog_service_cont = 2131296638;
  
  public static final int dialog_service_copy = 2131296639;
  
  public static final int dialog_service_time_down = 2131296640;
  
  public static final int dialog_seven_only_on_trial_tips_know_tv = 2131296641;
  
  public static final int dialog_seven_only_on_trial_tips_now_open_vip_tv = 2131296642;
  
  public static final int dialog_seven_sign_in_complete_close_img = 2131296643;
  
  public static final int dialog_seven_sign_in_complete_sure_refund_go_sign_in_tv = 2131296644;
  
  public static final int dialog_sign_banner = 2131296645;
  
  public static final int dialog_sign_nor_toast = 2131296646;
  
  public static final int dialog_signin_close = 2131296647;
  
  public static final int dialog_signin_confirm = 2131296648;
  
  public static final int dialog_signin_confirm_btn = 2131296649;
  
  /**
   * dialog_signin_day (2131296650) is followed by its seven day words in alphabetical order, not
   * calendar order. five is 2131296651, four 2131296652, one 2131296653, seven 2131296654, six
   * 2131296655, three 2131296656 and two 2131296657. Mapping a day number to a field needs an
   * explicit table, because one maps to 2131296653 and two maps to the last value in the run.
   */
  public static final int dialog_signin_day = 2131296650;
  
  public static final int dialog_signin_day_five = 2131296651;
  
  public static final int dialog_signin_day_four = 2131296652;
  
  public static final int dialog_signin_day_one = 2131296653;
  
  public static final int dialog_signin_day_seven = 2131296654;
  
  public static final int dialog_signin_day_six = 2131296655;
  
  public static final int dialog_signin_day_three = 2131296656;
  
  public static final int dialog_signin_day_two = 2131296657;
  
  public static final int dialog_smashed_egg_after_five_discount_par = 2131296658;
  
  public static final int dialog_smashed_egg_lottieAnimationView = 2131296659;
  
  public static final int dialog_smashed_egg_par = 2131296660;
  
  public static final int dialog_three_egg_par = 2131296661;
  
  public static final int dialog_toast = 2131296662;
  
  public static final int dialog_video_tag = 2131296663;
  
  public static final int dialog_vip_gift_agree = 2131296664;
  
  public static final int dialog_vip_gift_disagree = 2131296665;
  
  public static final int dimensions = 2131296666;
  
  public static final int direct = 2131296667;
  
  public static final int disableHome = 2131296668;
  
  public static final int disableIntraAutoTransition = 2131296669;
  
  public static final int disablePostScroll = 2131296670;
  
  public static final int disableScroll = 2131296671;
  
  public static final int disjoint = 2131296672;
  
  /**
   * Eight names beginning "drag" run from 2131296673 to 2131296680: Anticlockwise, Clockwise,
   * Down, End, Left, Right, Start, Up. Their order follows the capital letter after "drag", so
   * Down sits between Clockwise and End, and Up is last.
   */
  public static final int dragAnticlockwise = 2131296673;
  
  public static final int dragClockwise = 2131296674;
  
  public static final int dragDown = 2131296675;
  
  public static final int dragEnd = 2131296676;
  
  public static final int dragLeft = 2131296677;
  
  public static final int dragRight = 2131296678;
  
  public static final int dragStart = 2131296679;
  
  public static final int dragUp = 2131296680;
  
  public static final int dropdown_menu = 2131296681;
  
  public static final int duration_image_tip = 2131296682;
  
  public static final int duration_progressbar = 2131296683;
  
  public static final int easeIn = 2131296684;
  
  public static final int easeInOut = 2131296685;
  
  public static final int easeOut = 2131296686;
  
  /**
   * east is 2131296687, north 2131297738, south 2131298032 and west 2131298329. The four compass
   * names share nothing numerically, and the gaps (1051, 294 and 297) come only from how many
   * names sort between them.
   */
  public static final int east = 2131296687;
  
  public static final int editTextView = 2131296688;
  
  public static final int edit_query = 2131296689;
  
  public static final int elastic = 2131296690;
  
  /**
   * end (2131296691), endToStart (2131296692) and end_padder (2131296693) form a run. start and
   * its four extensions take 2131298072 to 2131298076, 1381 above end. As with BOTTOM_END and
   * BOTTOM_START, nothing derives one value from the other.
   */
  public static final int end = 2131296691;
  
  public static final int endToStart = 2131296692;
  
  public static final int end_padder = 2131296693;
  
  public static final int enterAlways = 2131296694;
  
  public static final int enterAlwaysCollapsed = 2131296695;
  
  public static final int exitUntilCollapsed = 2131296696;
  
  public static final int exit_cont_layout = 2131296697;
  
  public static final int expand_activities_button = 2131296698;
  
  public static final int expanded_menu = 2131296699;
  
  public static final int fade = 2131296700;
  
  /**
   * With its double underscore, feed_complaint__back (2131296701) comes before
   * feed_complaint_commit (2131296702), since the second '_' sorts below 'c'. The ten "feed_"
   * names end at feed_pop_tag (2131296711). The "feedback_" names follow at 2131296712, because
   * '_' (95) sorts below 'b' (98).
   */
  public static final int feed_complaint__back = 2131296701;
  
  public static final int feed_complaint_commit = 2131296702;
  
  public static final int feed_complaint_cont = 2131296703;
  
  public static final int feed_complaint_cont_num_toast = 2131296704;
  
  public static final int feed_complaint_email = 2131296705;
  
  public static final int feed_complaint_img_add = 2131296706;
  
  public static final int feed_complaint_name = 2131296707;
  
  public static final int feed_complaint_statusBar = 2131296708;
  
  public static final int feed_complaint_type_cont = 2131296709;
  
  public static final int feed_complaint_type_cont_layout = 2131296710;
  
  public static final int feed_pop_tag = 2131296711;
  
  public static final int feedback_back = 2131296712;
  
  public static final int feedback_commit = 2131296713;
  
  public static final int feedback_cont = 2131296714;
  
  public static final int feedback_qq = 2131296715;
  
  public static final int feedback_select_type = 2131296716;
  
  public static final int feedback_statusBar = 2131296717;
  
  public static final int feedback_title_bar = 2131296718;
  
  public static final int feedback_type = 2131296719;
  
  public static final int fill = 2131296720;
  
  public static final int fillCenter = 2131296721;
  
  public static final int fillEnd = 2131296722;
  
  public static final int fillStart = 2131296723;
  
  public static final int fill_horizontal = 2131296724;
  
  public static final int fill_vertical = 2131296725;
  
  public static final int filled = 2131296726;
  
  public static final int first_image = 2131296727;
  
  public static final int fitBottomStart = 2131296728;
  
  public static final int fitCenter = 2131296729;
  
  public static final int fitEnd = 2131296730;
  
  public static final int fitStart = 2131296731;
  
  public static final int fitToContents = 2131296732;
  
  public static final int fitXY = 2131296733;
  
  public static final int fixed = 2131296734;
  
  public static final int flip = 2131296735;
  
  public static final int floating = 2131296736;
  
  public static final int focusCrop = 2131296737;
  
  public static final int focus_view = 2131296738;
  
  public static final int folder_list = 2131296739;
  
  public static final int forever = 2131296740;
  
  public static final int fragment_container = 2131296741;
  
  public static final int fragment_container_view_tag = 2131296742;
  
  public static final int fragment_home_face_draweeview = 2131296743;
  
  public static final int fragment_home_jump_open_vip_page_img = 2131296744;
  
  public static final int fragment_home_sign_in_img = 2131296745;
  
  public static final int fragment_home_userinfo_id_tv = 2131296746;
  
  public static final int fragment_home_userinfo_name_tv = 2131296747;
  
  public static final int fragment_home_userinfo_par = 2131296748;
  
  public static final int front = 2131296749;
  
  public static final int frost = 2131296750;
  
  public static final int fullscreen = 2131296751;
  
  public static final int gather_card_dig_animation = 2131296752;
  
  public static final int gather_card_statusBar = 2131296753;
  
  public static final int get_call = 2131296754;
  
  public static final int ghost_view = 2131296755;
  
  public static final int ghost_view_holder = 2131296756;
  
  public static final int glide_custom_view_target_tag = 2131296757;
  
  /**
   * gone is 2131296758, invisible 2131296866 and visible 2131298306. These three related words are
   * placed only by spelling, so they do not form a sequence.
   */
  public static final int gone = 2131296758;
  
  public static final int graph = 2131296759;
  
  public static final int graph_wrap = 2131296760;
  
  public static final int group_divider = 2131296761;
  
  public static final int grouping = 2131296762;
  
  public static final int groups = 2131296763;
  
  /**
   * Start of 41 names beginning "guide_", 2131296764 to 2131296804. guideline follows at
   * 2131296805, not before them: after "guide", the '_' (95) sorts below 'l' (108).
   */
  public static final int guide_home_pay_back = 2131296764;
  
  public static final int guide_make_atired_avatar = 2131296765;
  
  public static final int guide_make_atired_back = 2131296766;
  
  public static final int guide_make_atired_do = 2131296767;
  
  public static final int guide_make_atired_select = 2131296768;
  
  public static final int guide_make_atired_skip = 2131296769;
  
  public static final int guide_make_atired_statusBar = 2131296770;
  
  public static final int guide_pay_limit_layout = 2131296771;
  
  public static final int guide_pay_limit_tag = 2131296772;
  
  public static final int guide_pay_name = 2131296773;
  
  public static final int guide_pay_new_tag = 2131296774;
  
  public static final int guide_pay_price = 2131296775;
  
  public static final int guide_pay_type = 2131296776;
  
  public static final int guide_select_layout = 2131296777;
  
  public static final int guide_select_other_layout = 2131296778;
  
  public static final int guide_select_other_satrt = 2131296779;
  
  public static final int guide_select_other_surface = 2131296780;
  
  public static final int guide_select_satrt = 2131296781;
  
  public static final int guide_select_surface = 2131296782;
  
  public static final int guide_select_template_commit = 2131296783;
  
  public static final int guide_select_template_recyclerView = 2131296784;
  
  public static final int guide_select_template_recyclerView_layout = 2131296785;
  
  public static final int guide_select_template_statusBar = 2131296786;
  
  public static final int guide_top_statusBar = 2131296787;
  
  public static final int guide_vip_funs_recyclerView = 2131296788;
  
  public static final int guide_vip_pay = 2131296789;
  
  public static final int guide_vip_pay_auto_pay_rb = 2131296790;
  
  public static final int guide_vip_pay_auto_pay_rb_par = 2131296791;
  
  public static final int guide_vip_pay_auto_pay_tv = 2131296792;
  
  public static final int guide_vip_pay_back = 2131296793;
  
  public static final int guide_vip_pay_layout = 2131296794;
  
  public static final int guide_vip_pay_recyclerView = 2131296795;
  
  public static final int guide_vip_pay_statusBar = 2131296796;
  
  public static final int guide_vip_pay_surface = 2131296797;
  
  public static final int guide_vip_pay_surface_loading = 2131296798;
  
  public static final int guide_vip_pay_timedown = 2131296799;
  
  public static final int guide_vip_pay_timedown_tag = 2131296800;
  
  public static final int guide_vip_pay_wx_check = 2131296801;
  
  public static final int guide_vip_pay_zfb_check = 2131296802;
  
  public static final int guide_vip_pay_zfb_check_layout = 2131296803;
  
  public static final int guide_vip_protocol = 2131296804;
  
  /**
   * guideline (2131296805), guideline6 (2131296806) and guideline7 (2131296807) are consecutive
   * only because no other name sorts among them. If a guideline10 existed, it would sort between
   * the stem and guideline6, since '1' sorts below '6'.
   */
  public static final int guideline = 2131296805;
  
  public static final int guideline6 = 2131296806;
  
  public static final int guideline7 = 2131296807;
  
  public static final int hardware = 2131296808;
  
  public static final int header_title = 2131296809;
  
  public static final int hideable = 2131296810;
  
  public static final int home = 2131296811;
  
  public static final int homeAsUp = 2131296812;
  
  public static final int home_attired_ad = 2131296813;
  
  public static final int home_attired_ad_layout = 2131296814;
  
  public static final int home_attired_logo = 2131296815;
  
  public static final int home_attired_logo_layout = 2131296816;
  
  public static final int home_attired_type = 2131296817;
  
  public static final int home_attired_type_logo = 2131296818;
  
  public static final int home_attired_webp = 2131296819;
  
  public static final int home_gold_cont = 2131296820;
  
  public static final int home_gold_layout = 2131296821;
  
  public static final int home_pay_limit_tag = 2131296822;
  
  public static final int home_play_cont = 2131296823;
  
  public static final int home_play_cont_layout = 2131296824;
  
  public static final int home_play_logo = 2131296825;
  
  public static final int honorRequest = 2131296826;
  
  public static final int horizontal = 2131296827;
  
  public static final int horizontal_only = 2131296828;
  
  public static final int icon = 2131296829;
  
  public static final int icon_group = 2131296830;
  
  public static final int icon_source_layout = 2131296831;
  
  public static final int icon_splash_bg = 2131296832;
  
  public static final int ifRoom = 2131296833;
  
  public static final int ignore = 2131296834;
  
  public static final int ignoreRequest = 2131296835;
  
  /**
   * image (2131296836), imageLeftView (2131296837) and imageRightView (2131296838) precede
   * imageView (2131296839). The whole imageView family, through imageView80 at 2131296855, comes
   * before image_flash (2131296856), because every upper-case letter sorts below '_'.
   */
  public static final int image = 2131296836;
  
  public static final int imageLeftView = 2131296837;
  
  public static final int imageRightView = 2131296838;
  
  public static final int imageView = 2131296839;
  
  /**
   * imageView10 is 2131296840, one above imageView and below imageView2. After the shared
   * "imageView", '1' sorts before '2', so both two-digit names starting with '1' come first.
   */
  public static final int imageView10 = 2131296840;
  
  public static final int imageView11 = 2131296841;
  
  /**
   * imageView2 is 2131296842. The numbered sequence is 10, 11, 2, 20, 21, 3, 30, 4, 40, 5, 50, 6,
   * 7, 70, 8, 80, at 2131296840 through 2131296855. No formula in the number recovers the value,
   * so any mapping from suffix to field has to list each one.
   */
  public static final int imageView2 = 2131296842;
  
  public static final int imageView20 = 2131296843;
  
  public static final int imageView21 = 2131296844;
  
  public static final int imageView3 = 2131296845;
  
  public static final int imageView30 = 2131296846;
  
  public static final int imageView4 = 2131296847;
  
  public static final int imageView40 = 2131296848;
  
  public static final int imageView5 = 2131296849;
  
  public static final int imageView50 = 2131296850;
  
  public static final int imageView6 = 2131296851;
  
  public static final int imageView7 = 2131296852;
  
  public static final int imageView70 = 2131296853;
  
  public static final int imageView8 = 2131296854;
  
  public static final int imageView80 = 2131296855;
  
  public static final int image_flash = 2131296856;
  
  public static final int image_switch = 2131296857;
  
  public static final int image_view_crop = 2131296858;
  
  public static final int image_view_logo = 2131296859;
  
  public static final int image_view_state_aspect_ratio = 2131296860;
  
  public static final int image_view_state_rotate = 2131296861;
  
  public static final int image_view_state_scale = 2131296862;
  
  public static final int immediateStop = 2131296863;
  
  public static final int included = 2131296864;
  
  public static final int info = 2131296865;
  
  /**
   * invisible is 2131296866, directly before the 18 "invite_" names at 2131296867 to 2131296884.
   * Then invity_layout takes 2131296885, because 'e' sorts below 'y'.
   */
  public static final int invisible = 2131296866;
  
  public static final int invite_ad_layout = 2131296867;
  
  public static final int invite_award_layout = 2131296868;
  
  public static final int invite_award_title_bar = 2131296869;
  
  public static final int invite_back = 2131296870;
  
  public static final int invite_code_bind = 2131296871;
  
  public static final int invite_code_close = 2131296872;
  
  public static final int invite_code_copy = 2131296873;
  
  public static final int invite_code_mine = 2131296874;
  
  public static final int invite_code_other = 2131296875;
  
  public static final int invite_earnings_num = 2131296876;
  
  public static final int invite_friend_line = 2131296877;
  
  public static final int invite_friend_num = 2131296878;
  
  public static final int invite_invitation_code = 2131296879;
  
  public static final int invite_partner = 2131296880;
  
  public static final int invite_roll_cont = 2131296881;
  
  public static final int invite_share = 2131296882;
  
  public static final int invite_statusBar = 2131296883;
  
  public static final int invite_title_taost = 2131296884;
  
  public static final int invity_layout = 2131296885;
  
  public static final int inward = 2131296886;
  
  public static final int italic = 2131296887;
  
  /**
   * item1 to item4 take 2131296888 to 2131296891, so itemN equals 2131296887 + N while the
   * suffixes are single-digit. item_bottom_layout follows at 2131296892 because '_' sorts after
   * the digits.
   */
  public static final int item1 = 2131296888;
  
  public static final int item2 = 2131296889;
  
  public static final int item3 = 2131296890;
  
  public static final int item4 = 2131296891;
  
  public static final int item_bottom_layout = 2131296892;
  
  public static final int item_feedback_cont = 2131296893;
  
  public static final int item_feedback_cont_layout = 2131296894;
  
  public static final int item_mine_cover_logo = 2131296895;
  
  public static final int item_mine_cover_name = 2131296896;
  
  public static final int item_mine_cover_price = 2131296897;
  
  public static final int item_mine_cover_price_icon = 2131296898;
  
  public static final int item_mine_cover_time = 2131296899;
  
  public static final int item_mine_cover_user_tag = 2131296900;
  
  public static final int item_mine_task_name = 2131296901;
  
  public static final int item_mine_task_type = 2131296902;
  
  public static final int item_touch_helper_previous_elevation = 2131296903;
  
  /**
   * ivEditor (2131296904), ivImage (2131296905), ivPicture (2131296906) and ivPlay (2131296907)
   * precede iv_app_icon (2131296908), because upper-case letters sort below '_'. jumpToEnd and
   * jumpToStart, at 2131296921 and 2131296922, close the 'j' names just before the large "ksad_"
   * run.
   */
  public static final int ivEditor = 2131296904;
  
  public static final int ivImage = 2131296905;
  
  public static final int ivPicture = 2131296906;
  
  public static final int ivPlay = 2131296907;
  
  public static final int iv_app_icon = 2131296908;
  
  public static final int iv_close = 2131296909;
  
  public static final int iv_detail_back = 2131296910;
  
  public static final int iv_listitem_image = 2131296911;
  
  public static final int iv_listitem_video = 2131296912;
  
  public static final int iv_open_forever_btn = 2131296913;
  
  public static final int iv_open_month_btn = 2131296914;
  
  public static final int iv_open_year_btn = 2131296915;
  
  public static final int iv_photo = 2131296916;
  
  public static final int iv_play_back = 2131296917;
  
  public static final int iv_play_fast = 2131296918;
  
  public static final int iv_play_video = 2131296919;
  
  public static final int iv_privacy_back = 2131296920;
  
  public static final int jumpToEnd = 2131296921;
  
  public static final int jumpToStart = 2131296922;
  
  /**
   * Start of the largest shared-prefix run here, 513 names beginning "ksad_", from 2131296923 to
   * 2131297435. Its size pushes every later name 513 places up. For example, labeled, the first
   * name after the run, sits at offset 1180 from the base.
   */
  public static final int ksad_actionbar_black_style_h5 = 2131296923;
  
  public static final int ksad_activity_apk_info_area_native = 2131296924;
  
  public static final int ksad_ad_cover = 2131296925;
  
  public static final int ksad_ad_desc = 2131296926;
  
  public static final int ksad_ad_desc_layout = 2131296927;
  
  public static final int ksad_ad_dislike = 2131296928;
  
  public static final int ksad_ad_dislike_logo = 2131296929;
  
  public static final int ksad_ad_download_container = 2131296930;
  
  public static final int ksad_ad_h5_container = 2131296931;
  
  public static final int ksad_ad_image = 2131296932;
  
  public static final int ksad_ad_image_left = 2131296933;
  
  public static final int ksad_ad_image_mid = 2131296934;
  
  public static final int ksad_ad_image_right = 2131296935;
  
  public static final int ksad_ad_info = 2131296936;
  
  public static final int ksad_ad_interstitial_logo = 2131296937;
  
  public static final int ksad_ad_label_play_bar = 2131296938;
  
  public static final int ksad_ad_land_page_native = 2131296939;
  
  public static final int ksad_ad_light_convert_btn = 2131296940;
  
  public static final int ksad_ad_normal_container = 2131296941;
  
  public static final int ksad_ad_normal_convert_btn = 2131296942;
  
  public static final int ksad_ad_normal_des = 2131296943;
  
  public static final int ksad_ad_normal_logo = 2131296944;
  
  public static final int ksad_ad_normal_title = 2131296945;
  
  public static final int ksad_ad_title = 2131296946;
  
  public static final int ksad_app_ad_desc = 2131296947;
  
  public static final int ksad_app_container = 2131296948;
  
  public static final int ksad_app_desc = 2131296949;
  
  public static final int ksad_app_download = 2131296950;
  
  public static final int ksad_app_download_btn = 2131296951;
  
  public static final int ksad_app_download_count = 2131296952;
  
  public static final int ksad_app_icon = 2131296953;
  
  public static final int ksad_app_introduce = 2131296954;
  
  public static final int ksad_app_name = 2131296955;
  
  public static final int ksad_app_score = 2131296956;
  
  public static final int ksad_app_title = 2131296957;
  
  public static final int ksad_author_animator = 2131296958;
  
  public static final int ksad_author_animator2 = 2131296959;
  
  public static final int ksad_author_arrow_down = 2131296960;
  
  public static final int ksad_author_btn_follow = 2131296961;
  
  public static final int ksad_author_icon = 2131296962;
  
  public static final int ksad_author_icon_frame = 2131296963;
  
  public static final int ksad_author_icon_outer = 2131296964;
  
  public static final int ksad_auto_close_btn = 2131296965;
  
  public static final int ksad_auto_close_text = 2131296966;
  
  public static final int ksad_back_icon = 2131296967;
  
  public static final int ksad_blur_end_cover = 2131296968;
  
  public static final int ksad_blur_video_cover = 2131296969;
  
  public static final int ksad_card_ad_desc = 2131296970;
  
  public static final int ksad_card_app_close = 2131296971;
  
  public static final int ksad_card_app_container = 2131296972;
  
  public static final int ksad_card_app_desc = 2131296973;
  
  public static final int ksad_card_app_download_btn = 2131296974;
  
  public static final int ksad_card_app_download_count = 2131296975;
  
  public static final int ksad_card_app_icon = 2131296976;
  
  public static final int ksad_card_app_name = 2131296977;
  
  public static final int ksad_card_app_score = 2131296978;
  
  public static final int ksad_card_app_score_container = 2131296979;
  
  public static final int ksad_card_close = 2131296980;
  
  public static final int ksad_card_h5_container = 2131296981;
  
  public static final int ksad_card_h5_open_btn = 2131296982;
  
  public static final int ksad_card_logo = 2131296983;
  
  public static final int ksad_card_tips_root = 2131296984;
  
  public static final int ksad_card_tips_title = 2131296985;
  
  public static final int ksad_card_tips_view = 2131296986;
  
  public static final int ksad_center = 2131296987;
  
  public static final int ksad_click_mask = 2131296988;
  
  public static final int ksad_close_btn = 2131296989;
  
  public static final int ksad_compliance_view = 2131296990;
  
  public static final int ksad_container = 2131296991;
  
  public static final int ksad_continue_btn = 2131296992;
  
  public static final int ksad_coupon_dialog_bg = 2131296993;
  
  public static final int ksad_coupon_dialog_btn_action = 2131296994;
  
  public static final int ksad_coupon_dialog_card = 2131296995;
  
  public static final int ksad_coupon_dialog_content = 2131296996;
  
  public static final int ksad_coupon_dialog_desc = 2131296997;
  
  public static final int ksad_coupon_dialog_title = 2131296998;
  
  public static final int ksad_data_flow_container = 2131296999;
  
  public static final int ksad_data_flow_play_btn = 2131297000;
  
  public static final int ksad_data_flow_play_tip = 2131297001;
  
  public static final int ksad_detail_call_btn = 2131297002;
  
  public static final int ksad_detail_close_btn = 2131297003;
  
  public static final int ksad_detail_reward_deep_task_view = 2131297004;
  
  public static final int ksad_detail_reward_deep_task_view_playend = 2131297005;
  
  public static final int ksad_detail_reward_icon = 2131297006;
  
  public static final int ksad_download_bar = 2131297007;
  
  public static final int ksad_download_bar_cover = 2131297008;
  
  public static final int ksad_download_container = 2131297009;
  
  public static final int ksad_download_control_bg_image = 2131297010;
  
  public static final int ksad_download_control_btn = 2131297011;
  
  public static final int ksad_download_control_view = 2131297012;
  
  public static final int ksad_download_icon = 2131297013;
  
  public static final int ksad_download_install = 2131297014;
  
  public static final int ksad_download_name = 2131297015;
  
  public static final int ksad_download_percent_num = 2131297016;
  
  public static final int ksad_download_progress = 2131297017;
  
  public static final int ksad_download_progress_cover = 2131297018;
  
  public static final int ksad_download_size = 2131297019;
  
  public static final int ksad_download_status = 2131297020;
  
  public static final int ksad_download_tips_web_card_webView = 2131297021;
  
  public static final int ksad_download_title_view = 2131297022;
  
  public static final int ksad_draw_h5_logo = 2131297023;
  
  public static final int ksad_draw_tailframe_logo = 2131297024;
  
  public static final int ksad_end_close_btn = 2131297025;
  
  public static final int ksad_end_left_call_btn = 2131297026;
  
  public static final int ksad_end_reward_icon = 2131297027;
  
  public static final int ksad_end_reward_icon_layout = 2131297028;
  
  public static final int ksad_end_right_call_btn = 2131297029;
  
  public static final int ksad_exit_intercept_content = 2131297030;
  
  public static final int ksad_exit_intercept_content_layout = 2131297031;
  
  public static final int ksad_exit_intercept_dialog_layout = 2131297032;
  
  public static final int ksad_fans_count = 2131297033;
  
  public static final int ksad_feed_ad_label = 2131297034;
  
  public static final int ksad_feed_logo = 2131297035;
  
  public static final int ksad_feed_video_container = 2131297036;
  
  public static final int ksad_foreground_cover = 2131297037;
  
  public static final int ksad_h5_ad_desc = 2131297038;
  
  public static final int ksad_h5_container = 2131297039;
  
  public static final int ksad_h5_desc = 2131297040;
  
  public static final int ksad_h5_open = 2131297041;
  
  public static final int ksad_h5_open_btn = 2131297042;
  
  public static final int ksad_h5_open_cover = 2131297043;
  
  public static final int ksad_hand = 2131297044;
  
  public static final int ksad_image_container = 2131297045;
  
  public static final int ksad_info_container = 2131297046;
  
  public static final int ksad_inside_circle = 2131297047;
  
  public static final int ksad_install_cancel = 2131297048;
  
  public static final int ksad_install_tips_close = 2131297049;
  
  public static final int ksad_install_tips_content = 2131297050;
  
  public static final int ksad_install_tips_icon = 2131297051;
  
  public static final int ksad_install_tips_install = 2131297052;
  
  public static final int ksad_install_tv = 2131297053;
  
  public static final int ksad_interactive_landing_page_container = 2131297054;
  
  public static final int ksad_interstitial_auto_close = 2131297055;
  
  public static final int ksad_interstitial_close_outer = 2131297056;
  
  public static final int ksad_interstitial_count_down = 2131297057;
  
  public static final int ksad_interstitial_desc = 2131297058;
  
  public static final int ksad_interstitial_download_btn = 2131297059;
  
  public static final int ksad_interstitial_full_bg = 2131297060;
  
  public static final int ksad_interstitial_intercept_app_icon = 2131297061;
  
  public static final int ksad_interstitial_intercept_app_title = 2131297062;
  
  public static final int ksad_interstitial_intercept_dialog_btn_continue = 2131297063;
  
  public static final int ksad_interstitial_intercept_dialog_btn_deny = 2131297064;
  
  public static final int ksad_interstitial_intercept_dialog_desc = 2131297065;
  
  public static final int ksad_interstitial_intercept_dialog_detail = 2131297066;
  
  public static final int ksad_interstitial_logo = 2131297067;
  
  public static final int ksad_interstitial_mute = 2131297068;
  
  public static final int ksad_interstitial_name = 2131297069;
  
  public static final int ksad_interstitial_native = 2131297070;
  
  public static final int ksad_interstitial_native_container = 2131297071;
  
  public static final int ksad_interstitial_native_video_container = 2131297072;
  
  public static final int ksad_interstitial_play_end = 2131297073;
  
  public static final int ksad_interstitial_playable_timer = 2131297074;
  
  public static final int ksad_interstitial_playing = 2131297075;
  
  public static final int ksad_interstitial_tail_frame = 2131297076;
  
  public static final int ksad_interstitial_toast_container = 2131297077;
  
  public static final int ksad_interstitial_video_blur = 2131297078;
  
  public static final int ksad_js_bottom = 2131297079;
  
  public static final int ksad_js_middle = 2131297080;
  
  public static final int ksad_js_slide_black = 2131297081;
  
  public static final int ksad_js_top = 2131297082;
  
  public static final int ksad_kwad_titlebar = 2131297083;
  
  public static final int ksad_kwad_titlebar_title = 2131297084;
  
  public static final int ksad_kwad_web_navi_back = 2131297085;
  
  public static final int ksad_kwad_web_navi_close = 2131297086;
  
  public static final int ksad_kwad_web_title_bar = 2131297087;
  
  public static final int ksad_land_page_logo = 2131297088;
  
  public static final int ksad_landing_page_container = 2131297089;
  
  public static final int ksad_landing_page_root = 2131297090;
  
  public static final int ksad_landing_page_webview = 2131297091;
  
  public static final int ksad_left_slide = 2131297092;
  
  public static final int ksad_live_subscribe_dialog_btn_close = 2131297093;
  
  public static final int ksad_live_subscribe_dialog_btn_continue = 2131297094;
  
  public static final int ksad_live_subscribe_dialog_btn_deny = 2131297095;
  
  public static final int ksad_live_subscribe_dialog_content = 2131297096;
  
  public static final int ksad_live_subscribe_dialog_icon = 2131297097;
  
  public static final int ksad_live_subscribe_dialog_title = 2131297098;
  
  public static final int ksad_live_subscribe_dialog_vide_detail = 2131297099;
  
  public static final int ksad_live_subscribe_end_btn_close = 2131297100;
  
  public static final int ksad_live_subscribe_end_btn_detail = 2131297101;
  
  public static final int ksad_live_subscribe_end_btn_subscribe = 2131297102;
  
  public static final int ksad_live_subscribe_end_icon = 2131297103;
  
  public static final int ksad_live_subscribe_end_root = 2131297104;
  
  public static final int ksad_live_subscribe_end_start_time = 2131297105;
  
  public static final int ksad_live_subscribe_end_subscribe_count = 2131297106;
  
  public static final int ksad_live_subscribe_end_title = 2131297107;
  
  public static final int ksad_logo_container = 2131297108;
  
  public static final int ksad_logo_icon = 2131297109;
  
  public static final int ksad_logo_text = 2131297110;
  
  public static final int ksad_message_toast_txt = 2131297111;
  
  public static final int ksad_middle_end_card = 2131297112;
  
  public static final int ksad_middle_end_card_webview_container = 2131297113;
  
  public static final int ksad_multi_ad_container = 2131297114;
  
  public static final int ksad_multi_ad_indicator = 2131297115;
  
  public static final int ksad_no_title_common_content_layout = 2131297116;
  
  public static final int ksad_no_title_common_content_text = 2131297117;
  
  public static final int ksad_no_title_common_dialog_layout = 2131297118;
  
  public static final int ksad_no_title_common_negative_btn = 2131297119;
  
  public static final int ksad_no_title_common_positive_btn = 2131297120;
  
  public static final int ksad_normal_text = 2131297121;
  
  public static final int ksad_outside_circle = 2131297122;
  
  public static final int ksad_play_again_btn_action = 2131297123;
  
  public static final int ksad_play_again_btn_exit = 2131297124;
  
  public static final int ksad_play_again_card = 2131297125;
  
  public static final int ksad_play_again_content = 2131297126;
  
  public static final int ksad_play_again_end_btn_action = 2131297127;
  
  public static final int ksad_play_again_end_btn_download = 2131297128;
  
  public static final int ksad_play_again_end_card = 2131297129;
  
  public static final int ksad_play_again_end_count = 2131297130;
  
  public static final int ksad_play_again_end_desc = 2131297131;
  
  public static final int ksad_play_again_end_icon = 2131297132;
  
  public static final int ksad_play_again_end_logo = 2131297133;
  
  public static final int ksad_play_again_end_root = 2131297134;
  
  public static final int ksad_play_again_end_score = 2131297135;
  
  public static final int ksad_play_again_end_title = 2131297136;
  
  public static final int ksad_play_again_web_card_container = 2131297137;
  
  public static final int ksad_play_detail_top_toolbar = 2131297138;
  
  public static final int ksad_play_end_top_toolbar = 2131297139;
  
  public static final int ksad_play_end_web_card_container = 2131297140;
  
  public static final int ksad_play_right_area = 2131297141;
  
  public static final int ksad_play_right_area_bg_img = 2131297142;
  
  public static final int ksad_play_right_area_container = 2131297143;
  
  public static final int ksad_play_web_card_webView = 2131297144;
  
  public static final int ksad_playabale_end_blur_img = 2131297145;
  
  public static final int ksad_playabale_end_btn_action = 2131297146;
  
  public static final int ksad_playabale_end_btn_container = 2131297147;
  
  public static final int ksad_playabale_end_card = 2131297148;
  
  public static final int ksad_playabale_end_content = 2131297149;
  
  public static final int ksad_playabale_end_desc = 2131297150;
  
  public static final int ksad_playabale_end_icon = 2131297151;
  
  public static final int ksad_playabale_end_title = 2131297152;
  
  public static final int ksad_playabale_logo = 2131297153;
  
  public static final int ksad_playabale_middle_divider = 2131297154;
  
  public static final int ksad_playabale_try = 2131297155;
  
  public static final int ksad_playabel_pre_tips_icon = 2131297156;
  
  public static final int ksad_playabel_pre_tips_text = 2131297157;
  
  public static final int ksad_playable_activity_root = 2131297158;
  
  public static final int ksad_playable_end_stub = 2131297159;
  
  public static final int ksad_playable_end_tags = 2131297160;
  
  public static final int ksad_playable_pre_tips_root = 2131297161;
  
  public static final int ksad_playable_pre_tips_stub = 2131297162;
  
  public static final int ksad_playable_webview = 2131297163;
  
  public static final int ksad_playend_native_container = 2131297164;
  
  public static final int ksad_playend_native_jinniu = 2131297165;
  
  public static final int ksad_playend_native_play_again = 2131297166;
  
  public static final int ksad_preload_container = 2131297167;
  
  public static final int ksad_product_price = 2131297168;
  
  public static final int ksad_progress_bar = 2131297169;
  
  public static final int ksad_progress_bg = 2131297170;
  
  public static final int ksad_recycler_container = 2131297171;
  
  public static final int ksad_recycler_view = 2131297172;
  
  public static final int ksad_reflux_app_desc = 2131297173;
  
  public static final int ksad_reflux_app_download_btn = 2131297174;
  
  public static final int ksad_reflux_app_icon = 2131297175;
  
  public static final int ksad_reflux_app_name = 2131297176;
  
  public static final int ksad_reflux_back = 2131297177;
  
  public static final int ksad_reflux_card_blur = 2131297178;
  
  public static final int ksad_reflux_card_divider = 2131297179;
  
  public static final int ksad_reflux_card_img = 2131297180;
  
  public static final int ksad_reflux_card_logo = 2131297181;
  
  public static final int ksad_reflux_card_title = 2131297182;
  
  public static final int ksad_reflux_card_title_compliance = 2131297183;
  
  public static final int ksad_reflux_close = 2131297184;
  
  public static final int ksad_reflux_content = 2131297185;
  
  public static final int ksad_reflux_native = 2131297186;
  
  public static final int ksad_reflux_native_list = 2131297187;
  
  public static final int ksad_reflux_recommend = 2131297188;
  
  public static final int ksad_reflux_title = 2131297189;
  
  public static final int ksad_reflux_title_bar = 2131297190;
  
  public static final int ksad_reflux_webview = 2131297191;
  
  public static final int ksad_reward_apk_info_card_h5 = 2131297192;
  
  public static final int ksad_reward_apk_info_card_native_container = 2131297193;
  
  public static final int ksad_reward_apk_info_card_root = 2131297194;
  
  public static final int ksad_reward_apk_info_desc = 2131297195;
  
  public static final int ksad_reward_apk_info_desc_2 = 2131297196;
  
  public static final int ksad_reward_apk_info_icon = 2131297197;
  
  public static final int ksad_reward_apk_info_install_action = 2131297198;
  
  public static final int ksad_reward_apk_info_install_container = 2131297199;
  
  public static final int ksad_reward_apk_info_install_start = 2131297200;
  
  public static final int ksad_reward_apk_info_name = 2131297201;
  
  public static final int ksad_reward_apk_info_score = 2131297202;
  
  public static final int ksad_reward_apk_info_stub = 2131297203;
  
  public static final int ksad_reward_apk_info_tags = 2131297204;
  
  public static final int ksad_reward_app_download_btn = 2131297205;
  
  public static final int ksad_reward_btn_for_live_cover = 2131297206;
  
  public static final int ksad_reward_close_extend_dialog_btn_continue = 2131297207;
  
  public static final int ksad_reward_close_extend_dialog_btn_deny = 2131297208;
  
  public static final int ksad_reward_close_extend_dialog_gift = 2131297209;
  
  public static final int ksad_reward_close_extend_dialog_play_time_tips = 2131297210;
  
  public static final int ksad_reward_deep_task_count_down = 2131297211;
  
  public static final int ksad_reward_deep_task_count_down_playend = 2131297212;
  
  public static final int ksad_reward_deep_task_sound_switch = 2131297213;
  
  public static final int ksad_reward_jinniu_btn_buy = 2131297214;
  
  public static final int ksad_reward_jinniu_card = 2131297215;
  
  public static final int ksad_reward_jinniu_coupon = 2131297216;
  
  public static final int ksad_reward_jinniu_coupon_layout = 2131297217;
  
  public static final int ksad_reward_jinniu_coupon_prefix = 2131297218;
  
  public static final int ksad_reward_jinniu_desc = 2131297219;
  
  public static final int ksad_reward_jinniu_dialog_btn_close = 2131297220;
  
  public static final int ksad_reward_jinniu_dialog_btn_continue = 2131297221;
  
  public static final int ksad_reward_jinniu_dialog_btn_deny = 2131297222;
  
  public static final int ksad_reward_jinniu_dialog_desc = 2131297223;
  
  public static final int ksad_reward_jinniu_dialog_detail = 2131297224;
  
  public static final int ksad_reward_jinniu_dialog_icon = 2131297225;
  
  public static final int ksad_reward_jinniu_dialog_play_time_tips = 2131297226;
  
  public static final int ksad_reward_jinniu_dialog_title = 2131297227;
  
  public static final int ksad_reward_jinniu_end_btn_buy = 2131297228;
  
  public static final int ksad_reward_jinniu_end_btn_vide_detail = 2131297229;
  
  public static final int ksad_reward_jinniu_end_card = 2131297230;
  
  public static final int ksad_reward_jinniu_end_card_root = 2131297231;
  
  public static final int ksad_reward_jinniu_end_desc = 2131297232;
  
  public static final int ksad_reward_jinniu_end_icon = 2131297233;
  
  public static final int ksad_reward_jinniu_end_price = 2131297234;
  
  public static final int ksad_reward_jinniu_end_title = 2131297235;
  
  public static final int ksad_reward_jinniu_icon = 2131297236;
  
  public static final int ksad_reward_jinniu_light_sweep = 2131297237;
  
  public static final int ksad_reward_jinniu_price = 2131297238;
  
  public static final int ksad_reward_jinniu_price_layout = 2131297239;
  
  public static final int ksad_reward_jinniu_right_label = 2131297240;
  
  public static final int ksad_reward_jinniu_root = 2131297241;
  
  public static final int ksad_reward_jinniu_text_area = 2131297242;
  
  public static final int ksad_reward_jinniu_title = 2131297243;
  
  public static final int ksad_reward_land_page_open_colon = 2131297244;
  
  public static final int ksad_reward_land_page_open_desc = 2131297245;
  
  public static final int ksad_reward_land_page_open_minute = 2131297246;
  
  public static final int ksad_reward_land_page_open_second = 2131297247;
  
  public static final int ksad_reward_land_page_open_tip = 2131297248;
  
  public static final int ksad_reward_live_subscribe_badge = 2131297249;
  
  public static final int ksad_reward_live_subscribe_btn_follow = 2131297250;
  
  public static final int ksad_reward_live_subscribe_count = 2131297251;
  
  public static final int ksad_reward_live_subscribe_desc = 2131297252;
  
  public static final int ksad_reward_live_subscribe_follower_area = 2131297253;
  
  /**
   * The three follower_icon names end in 1, 2 and 3 and take 2131297254, 2131297255 and
   * 2131297256. The shorter ksad_reward_live_subscribe_icon comes right after them at 2131297257,
   * because "f" sorts before "i" at the first difference.
   */
  public static final int ksad_reward_live_subscribe_follower_icon1 = 2131297254;
  
  public static final int ksad_reward_live_subscribe_follower_icon2 = 2131297255;
  
  public static final int ksad_reward_live_subscribe_follower_icon3 = 2131297256;
  
  public static final int ksad_reward_live_subscribe_icon = 2131297257;
  
  public static final int ksad_reward_live_subscribe_kwai_logo = 2131297258;
  
  public static final int ksad_reward_live_subscribe_name = 2131297259;
  
  public static final int ksad_reward_live_subscribe_right = 2131297260;
  
  public static final int ksad_reward_live_subscribe_root = 2131297261;
  
  public static final int ksad_reward_live_subscribe_stub = 2131297262;
  
  public static final int ksad_reward_mini_card_close = 2131297263;
  
  public static final int ksad_reward_order_btn_buy = 2131297264;
  
  public static final int ksad_reward_order_card = 2131297265;
  
  public static final int ksad_reward_order_coupon = 2131297266;
  
  public static final int ksad_reward_order_coupon_list = 2131297267;
  
  public static final int ksad_reward_order_dialog_btn_close = 2131297268;
  
  public static final int ksad_reward_order_dialog_btn_deny = 2131297269;
  
  public static final int ksad_reward_order_dialog_btn_view_detail = 2131297270;
  
  public static final int ksad_reward_order_dialog_desc = 2131297271;
  
  public static final int ksad_reward_order_dialog_icon = 2131297272;
  
  public static final int ksad_reward_order_end_btn_buy = 2131297273;
  
  public static final int ksad_reward_order_end_btn_close = 2131297274;
  
  public static final int ksad_reward_order_end_card = 2131297275;
  
  public static final int ksad_reward_order_end_card_root = 2131297276;
  
  public static final int ksad_reward_order_end_desc = 2131297277;
  
  public static final int ksad_reward_order_end_icon = 2131297278;
  
  public static final int ksad_reward_order_end_price = 2131297279;
  
  public static final int ksad_reward_order_end_title = 2131297280;
  
  public static final int ksad_reward_order_icon = 2131297281;
  
  public static final int ksad_reward_order_kwai_logo = 2131297282;
  
  public static final int ksad_reward_order_price = 2131297283;
  
  public static final int ksad_reward_order_root = 2131297284;
  
  public static final int ksad_reward_order_text_area = 2131297285;
  
  public static final int ksad_reward_order_title = 2131297286;
  
  public static final int ksad_reward_playable_action = 2131297287;
  
  public static final int ksad_reward_playable_card_root = 2131297288;
  
  public static final int ksad_reward_playable_card_stub = 2131297289;
  
  public static final int ksad_reward_playable_desc = 2131297290;
  
  public static final int ksad_reward_playable_desc2 = 2131297291;
  
  public static final int ksad_reward_playable_icon = 2131297292;
  
  public static final int ksad_reward_playable_install_container = 2131297293;
  
  public static final int ksad_reward_playable_install_try = 2131297294;
  
  public static final int ksad_reward_playable_logo = 2131297295;
  
  public static final int ksad_reward_playable_middle_divider = 2131297296;
  
  public static final int ksad_reward_playable_name = 2131297297;
  
  public static final int ksad_reward_playable_tags = 2131297298;
  
  public static final int ksad_reward_preview_skip_time = 2131297299;
  
  public static final int ksad_reward_reflux = 2131297300;
  
  public static final int ksad_reward_right_arrow = 2131297301;
  
  public static final int ksad_reward_task_dialog_abandon = 2131297302;
  
  public static final int ksad_reward_task_dialog_continue = 2131297303;
  
  public static final int ksad_reward_task_dialog_icon = 2131297304;
  
  public static final int ksad_reward_task_dialog_steps = 2131297305;
  
  public static final int ksad_reward_task_dialog_title = 2131297306;
  
  public static final int ksad_reward_task_step_item_icon = 2131297307;
  
  public static final int ksad_reward_task_step_item_icon_text = 2131297308;
  
  public static final int ksad_reward_task_step_item_text = 2131297309;
  
  public static final int ksad_reward_text_aera = 2131297310;
  
  public static final int ksad_reward_time_close_dialog_btn_continue = 2131297311;
  
  public static final int ksad_reward_time_close_dialog_btn_deny = 2131297312;
  
  public static final int ksad_reward_time_close_dialog_desc = 2131297313;
  
  public static final int ksad_reward_time_close_dialog_detail = 2131297314;
  
  public static final int ksad_reward_time_close_dialog_icon = 2131297315;
  
  public static final int ksad_reward_time_close_dialog_play_time_tips = 2131297316;
  
  public static final int ksad_reward_time_close_dialog_title = 2131297317;
  
  public static final int ksad_right_area_webview = 2131297318;
  
  public static final int ksad_right_area_webview_container = 2131297319;
  
  public static final int ksad_right_close = 2131297320;
  
  public static final int ksad_right_slide = 2131297321;
  
  public static final int ksad_root_container = 2131297322;
  
  public static final int ksad_rotate_action = 2131297323;
  
  public static final int ksad_rotate_layout = 2131297324;
  
  public static final int ksad_rotate_text = 2131297325;
  
  public static final int ksad_rotate_view = 2131297326;
  
  /**
   * ksad_score_fifth (2131297327) comes before ksad_score_fourth (2131297328) by spelling: after
   * "f", 'i' precedes 'o'. The words give no numeric order.
   */
  public static final int ksad_score_fifth = 2131297327;
  
  public static final int ksad_score_fourth = 2131297328;
  
  public static final int ksad_shake_action = 2131297329;
  
  public static final int ksad_shake_center_circle_area = 2131297330;
  
  public static final int ksad_shake_center_circle_area_bg = 2131297331;
  
  public static final int ksad_shake_center_icon = 2131297332;
  
  public static final int ksad_shake_center_root = 2131297333;
  
  public static final int ksad_shake_center_sub_title = 2131297334;
  
  public static final int ksad_shake_center_title = 2131297335;
  
  public static final int ksad_shake_layout = 2131297336;
  
  public static final int ksad_shake_text = 2131297337;
  
  public static final int ksad_shake_tips_label = 2131297338;
  
  public static final int ksad_shake_view = 2131297339;
  
  public static final int ksad_skip_icon = 2131297340;
  
  public static final int ksad_skip_view_area = 2131297341;
  
  public static final int ksad_skip_view_divider = 2131297342;
  
  public static final int ksad_skip_view_skip = 2131297343;
  
  public static final int ksad_skip_view_timer = 2131297344;
  
  public static final int ksad_slide_layout = 2131297345;
  
  public static final int ksad_space = 2131297346;
  
  public static final int ksad_splash_actionbar_full_screen = 2131297347;
  
  public static final int ksad_splash_actionbar_native = 2131297348;
  
  public static final int ksad_splash_actionbar_native_root = 2131297349;
  
  public static final int ksad_splash_actionbar_native_stub = 2131297350;
  
  public static final int ksad_splash_actionbar_text = 2131297351;
  
  public static final int ksad_splash_background = 2131297352;
  
  public static final int ksad_splash_circle_skip_view = 2131297353;
  
  public static final int ksad_splash_close_btn = 2131297354;
  
  public static final int ksad_splash_foreground = 2131297355;
  
  public static final int ksad_splash_frame = 2131297356;
  
  public static final int ksad_splash_logo_container = 2131297357;
  
  public static final int ksad_splash_preload_tips = 2131297358;
  
  public static final int ksad_splash_root_container = 2131297359;
  
  public static final int ksad_splash_skip_view = 2131297360;
  
  public static final int ksad_splash_slideTouchView = 2131297361;
  
  public static final int ksad_splash_slideView = 2131297362;
  
  public static final int ksad_splash_slide_actiontext = 2131297363;
  
  public static final int ksad_splash_slide_title = 2131297364;
  
  public static final int ksad_splash_sound = 2131297365;
  
  public static final int ksad_splash_texture = 2131297366;
  
  public static final int ksad_splash_v_plus = 2131297367;
  
  public static final int ksad_splash_video_player = 2131297368;
  
  public static final int ksad_splash_web_card_webView = 2131297369;
  
  public static final int ksad_status_tv = 2131297370;
  
  public static final int ksad_tf_h5_ad_desc = 2131297371;
  
  public static final int ksad_tf_h5_open_btn = 2131297372;
  
  public static final int ksad_title = 2131297373;
  
  public static final int ksad_tk_dialog_container = 2131297374;
  
  public static final int ksad_tk_view = 2131297375;
  
  public static final int ksad_toast_view = 2131297376;
  
  public static final int ksad_top_left = 2131297377;
  
  public static final int ksad_top_toolbar_close_tip = 2131297378;
  
  public static final int ksad_total_count_down_text = 2131297379;
  
  public static final int ksad_video_app_tail_frame = 2131297380;
  
  public static final int ksad_video_blur_bg = 2131297381;
  
  public static final int ksad_video_complete_app_container = 2131297382;
  
  public static final int ksad_video_complete_app_icon = 2131297383;
  
  public static final int ksad_video_complete_h5_container = 2131297384;
  
  public static final int ksad_video_container = 2131297385;
  
  public static final int ksad_video_control_button = 2131297386;
  
  public static final int ksad_video_control_container = 2131297387;
  
  public static final int ksad_video_control_fullscreen = 2131297388;
  
  public static final int ksad_video_control_fullscreen_container = 2131297389;
  
  public static final int ksad_video_control_fullscreen_title = 2131297390;
  
  public static final int ksad_video_control_play_button = 2131297391;
  
  public static final int ksad_video_control_play_duration = 2131297392;
  
  public static final int ksad_video_control_play_status = 2131297393;
  
  public static final int ksad_video_control_play_total = 2131297394;
  
  public static final int ksad_video_count_down = 2131297395;
  
  public static final int ksad_video_cover = 2131297396;
  
  public static final int ksad_video_cover_image = 2131297397;
  
  public static final int ksad_video_error_container = 2131297398;
  
  public static final int ksad_video_fail_tip = 2131297399;
  
  public static final int ksad_video_first_frame = 2131297400;
  
  public static final int ksad_video_first_frame_container = 2131297401;
  
  public static final int ksad_video_h5_tail_frame = 2131297402;
  
  public static final int ksad_video_network_unavailable = 2131297403;
  
  public static final int ksad_video_play_bar_app_landscape = 2131297404;
  
  public static final int ksad_video_play_bar_app_portrait = 2131297405;
  
  public static final int ksad_video_play_bar_app_portrait_for_live = 2131297406;
  
  public static final int ksad_video_play_bar_h5 = 2131297407;
  
  public static final int ksad_video_player = 2131297408;
  
  public static final int ksad_video_progress = 2131297409;
  
  public static final int ksad_video_root_container = 2131297410;
  
  public static final int ksad_video_sound_switch = 2131297411;
  
  public static final int ksad_video_tail_frame = 2131297412;
  
  public static final int ksad_video_tail_frame_container = 2131297413;
  
  public static final int ksad_video_text_below = 2131297414;
  
  public static final int ksad_video_tf_logo = 2131297415;
  
  public static final int ksad_video_thumb_container = 2131297416;
  
  public static final int ksad_video_thumb_image = 2131297417;
  
  public static final int ksad_video_thumb_img = 2131297418;
  
  public static final int ksad_video_thumb_left = 2131297419;
  
  public static final int ksad_video_thumb_mid = 2131297420;
  
  public static final int ksad_video_thumb_right = 2131297421;
  
  /**
   * ksad_video_webView (2131297422) and ksad_video_webview (2131297423) differ only in the case of
   * one letter. Upper-case 'V' (86) sorts below lower-case 'v' (118), so the camel-case spelling
   * takes the smaller value. Either spelling compiles, and each names a different number.
   */
  public static final int ksad_video_webView = 2131297422;
  
  public static final int ksad_video_webview = 2131297423;
  
  public static final int ksad_web_card_container = 2131297424;
  
  public static final int ksad_web_card_frame = 2131297425;
  
  public static final int ksad_web_card_webView = 2131297426;
  
  public static final int ksad_web_close_btn = 2131297427;
  
  public static final int ksad_web_download_container = 2131297428;
  
  public static final int ksad_web_download_progress = 2131297429;
  
  public static final int ksad_web_exit_intercept_negative_btn = 2131297430;
  
  public static final int ksad_web_exit_intercept_positive_btn = 2131297431;
  
  public static final int ksad_web_tip_bar = 2131297432;
  
  public static final int ksad_web_tip_bar_textview = 2131297433;
  
  public static final int ksad_web_tip_close_btn = 2131297434;
  
  public static final int ksad_web_video_seek_bar = 2131297435;
  
  /**
   * labeled is 2131297436, the first name after the "ksad_" run. Its offset of 1180 equals the 667
   * names before that run plus the run's 513.
   */
  public static final int labeled = 2131297436;
  
  public static final int laod_fragment_back = 2131297437;
  
  public static final int laod_fragment_statusBar = 2131297438;
  
  public static final int laod_fragment_title = 2131297439;
  
  public static final int layout = 2131297440;
  
  public static final int layout_aspect_ratio = 2131297441;
  
  public static final int layout_bottom = 2131297442;
  
  public static final int layout_bottom_child = 2131297443;
  
  public static final int layout_rotate_wheel = 2131297444;
  
  public static final int layout_scale_wheel = 2131297445;
  
  public static final int layout_top = 2131297446;
  
  /**
   * left (2131297447), leftToRight (2131297448) and left_icon (2131297449) sort together. right,
   * rightToLeft, right_icon and right_side take 2131297936 to 2131297939. Matching pairs such as
   * leftToRight and rightToLeft are 489 apart, a gap set only by the names in between.
   */
  public static final int left = 2131297447;
  
  public static final int leftToRight = 2131297448;
  
  public static final int left_icon = 2131297449;
  
  public static final int legacy = 2131297450;
  
  public static final int lin_start_button = 2131297451;
  
  /**
   * line (2131297452), line1 (2131297453), line3 (2131297454), linear (2131297455) and
   * linearLayout (2131297456) run without gaps. The digits sort before 'a', and the missing line2
   * leaves no hole, because values count names, not suffixes.
   */
  public static final int line = 2131297452;
  
  public static final int line1 = 2131297453;
  
  public static final int line3 = 2131297454;
  
  public static final int linear = 2131297455;
  
  public static final int linearLayout = 2131297456;
  
  public static final int lipstick_game_statusBar = 2131297457;
  
  public static final int lipstick_game_title_bar = 2131297458;
  
  public static final int listMode = 2131297459;
  
  public static final int list_item = 2131297460;
  
  public static final int ll_download = 2131297461;
  
  public static final int ll_play_menu = 2131297462;
  
  public static final int load_fragment_cont = 2131297463;
  
  public static final int loading = 2131297464;
  
  public static final int lock_iv = 2131297465;
  
  public static final int login_back = 2131297466;
  
  public static final int login_check = 2131297467;
  
  public static final int login_cont_view = 2131297468;
  
  public static final int login_intro_surface = 2131297469;
  
  public static final int login_intro_surface_loading = 2131297470;
  
  public static final int login_intro_texture = 2131297471;
  
  public static final int login_onekey_commit = 2131297472;
  
  public static final int login_phone_commit = 2131297473;
  
  public static final int login_protocol_agree_toast = 2131297474;
  
  public static final int login_protocol_layout = 2131297475;
  
  public static final int login_user_pcode = 2131297476;
  
  public static final int login_user_phone = 2131297477;
  
  public static final int login_user_vcode = 2131297478;
  
  public static final int login_user_vcode_get = 2131297479;
  
  public static final int login_user_ways = 2131297480;
  
  public static final int login_wx_commit = 2131297481;
  
  public static final int lottie_layer_name = 2131297482;
  
  public static final int lv_dislike_custom = 2131297483;
  
  public static final int magical = 2131297484;
  
  public static final int main_coin_cont_layout = 2131297485;
  
  public static final int main_content = 2131297486;
  
  public static final int main_data_btn = 2131297487;
  
  public static final int main_statusBar = 2131297488;
  
  public static final int main_tabLayout = 2131297489;
  
  public static final int main_video_num_toast = 2131297490;
  
  public static final int make_attired_download_back = 2131297491;
  
  public static final int make_attired_download_backhome = 2131297492;
  
  public static final int make_attired_download_statusBar = 2131297493;
  
  public static final int make_attired_download_tag = 2131297494;
  
  public static final int make_attired_loading_back = 2131297495;
  
  public static final int make_attired_loading_progress = 2131297496;
  
  public static final int make_attired_loading_statusBar = 2131297497;
  
  public static final int make_atttired_download_conver_banner = 2131297498;
  
  public static final int make_atttired_download_conver_banner_layout = 2131297499;
  
  public static final int make_atttired_download_interaction = 2131297500;
  
  public static final int make_atttired_loading_conver_banner = 2131297501;
  
  public static final int make_loading_ad_layout = 2131297502;
  
  public static final int make_loading_cont_layout = 2131297503;
  
  public static final int make_loading_layout = 2131297504;
  
  public static final int make_loading_progress = 2131297505;
  
  public static final int make_loading_toast = 2131297506;
  
  public static final int make_phone_show_answer = 2131297507;
  
  public static final int make_phone_show_back = 2131297508;
  
  public static final int make_phone_show_pay = 2131297509;
  
  public static final int make_phone_show_pay_wx_check = 2131297510;
  
  public static final int make_phone_show_pay_zfb_check = 2131297511;
  
  public static final int make_phone_show_pay_zfb_check_layout = 2131297512;
  
  public static final int make_phone_show_surface = 2131297513;
  
  public static final int make_phone_show_surface_loading = 2131297514;
  
  public static final int make_setting_back = 2131297515;
  
  public static final int make_setting_statusBar = 2131297516;
  
  public static final int make_tip_layout = 2131297517;
  
  public static final int make_tip_neterror_layout = 2131297518;
  
  public static final int make_wallpaper_pay_zfb_check_layout = 2131297519;
  
  public static final int make_wallpaper_surface_loading = 2131297520;
  
  public static final int masked = 2131297521;
  
  public static final int match_constraint = 2131297522;
  
  public static final int match_parent = 2131297523;
  
  /**
   * Start of 19 names beginning "material_", 2131297524 to 2131297542. The "material_clock_" group
   * comes first, then the "hour", "label" and "minute" names, then the "textinput", "timepicker"
   * and "value" names, all in letter order.
   */
  public static final int material_clock_display = 2131297524;
  
  public static final int material_clock_face = 2131297525;
  
  public static final int material_clock_hand = 2131297526;
  
  public static final int material_clock_period_am_button = 2131297527;
  
  public static final int material_clock_period_pm_button = 2131297528;
  
  public static final int material_clock_period_toggle = 2131297529;
  
  public static final int material_hour_text_input = 2131297530;
  
  public static final int material_hour_tv = 2131297531;
  
  public static final int material_label = 2131297532;
  
  public static final int material_minute_text_input = 2131297533;
  
  public static final int material_minute_tv = 2131297534;
  
  public static final int material_textinput_timepicker = 2131297535;
  
  public static final int material_timepicker_cancel_button = 2131297536;
  
  public static final int material_timepicker_container = 2131297537;
  
  public static final int material_timepicker_edit_text = 2131297538;
  
  public static final int material_timepicker_mode_button = 2131297539;
  
  public static final int material_timepicker_ok_button = 2131297540;
  
  public static final int material_timepicker_view = 2131297541;
  
  public static final int material_value_index = 2131297542;
  
  public static final int media_actions = 2131297543;
  
  public static final int menu_crop = 2131297544;
  
  public static final int menu_loader = 2131297545;
  
  public static final int message = 2131297546;
  
  public static final int message_tv = 2131297547;
  
  public static final int middle = 2131297548;
  
  /**
   * Start of 120 names beginning "mine_", from 2131297549 to 2131297668. The "mine_user_" names
   * fill most of the run, so values for mine_vip_tag_layout and mine_yesterday_* come after all of
   * them.
   */
  public static final int mine_ad_native = 2131297549;
  
  public static final int mine_centre_partner_layout = 2131297550;
  
  public static final int mine_centre_partner_tag = 2131297551;
  
  public static final int mine_coin_statusBar = 2131297552;
  
  public static final int mine_collect_layout = 2131297553;
  
  public static final int mine_collect_layout_refresh = 2131297554;
  
  public static final int mine_collect_menu_layout = 2131297555;
  
  public static final int mine_collect_menu_statusBar = 2131297556;
  
  public static final int mine_collect_menu_tabLayout = 2131297557;
  
  public static final int mine_collect_menu_tab_scroll = 2131297558;
  
  public static final int mine_collect_menu_view_pager = 2131297559;
  
  public static final int mine_collect_tag = 2131297560;
  
  public static final int mine_complaint_layout = 2131297561;
  
  public static final int mine_complaint_tag = 2131297562;
  
  public static final int mine_conver_back = 2131297563;
  
  public static final int mine_conver_datanone = 2131297564;
  
  public static final int mine_conver_datat = 2131297565;
  
  public static final int mine_conver_layout_refresh = 2131297566;
  
  public static final int mine_conver_none = 2131297567;
  
  public static final int mine_conver_recycler = 2131297568;
  
  public static final int mine_conver_statusBar = 2131297569;
  
  public static final int mine_conver_title_bar = 2131297570;
  
  public static final int mine_customer_service_layout = 2131297571;
  
  public static final int mine_customer_service_tag = 2131297572;
  
  public static final int mine_fqa_tag = 2131297573;
  
  public static final int mine_invite_layout = 2131297574;
  
  public static final int mine_invite_tag = 2131297575;
  
  public static final int mine_manage_phoneshow_layout = 2131297576;
  
  public static final int mine_manage_phoneshow_taost = 2131297577;
  
  public static final int mine_manage_wallpaper = 2131297578;
  
  public static final int mine_manage_wallpaper_layout = 2131297579;
  
  public static final int mine_new_user_task_layout = 2131297580;
  
  public static final int mine_openb_tag = 2131297581;
  
  public static final int mine_phone_cont_logo = 2131297582;
  
  public static final int mine_phone_layout = 2131297583;
  
  public static final int mine_seven_days_layout = 2131297584;
  
  public static final int mine_seven_days_tag = 2131297585;
  
  public static final int mine_signin_tag = 2131297586;
  
  public static final int mine_task_progress = 2131297587;
  
  public static final int mine_task_progress_tag = 2131297588;
  
  public static final int mine_thirty_days_layout = 2131297589;
  
  public static final int mine_thirty_days_tag = 2131297590;
  
  public static final int mine_today_layout = 2131297591;
  
  public static final int mine_today_tag = 2131297592;
  
  public static final int mine_tool_invite_line = 2131297593;
  
  public static final int mine_tool_line = 2131297594;
  
  public static final int mine_user_active_layout = 2131297595;
  
  public static final int mine_user_active_line = 2131297596;
  
  public static final int mine_user_active_num = 2131297597;
  
  public static final int mine_user_active_num_toast = 2131297598;
  
  public static final int mine_user_active_toast = 2131297599;
  
  public static final int mine_user_avatar = 2131297600;
  
  public static final int mine_user_bannerView = 2131297601;
  
  public static final int mine_user_card_layout = 2131297602;
  
  public static final int mine_user_card_tag = 2131297603;
  
  public static final int mine_user_cdkey_layout = 2131297604;
  
  public static final int mine_user_cdkey_line = 2131297605;
  
  public static final int mine_user_cdkey_num = 2131297606;
  
  public static final int mine_user_cdkey_num_toast = 2131297607;
  
  public static final int mine_user_cdkey_toast = 2131297608;
  
  public static final int mine_user_coin_info_layout = 2131297609;
  
  public static final int mine_user_coin_info_tag = 2131297610;
  
  public static final int mine_user_coin_layout = 2131297611;
  
  /**
   * mine_user_coin_n1um (2131297612) comes before mine_user_coin_num (2131297613), because '1'
   * sorts below 'u' after the shared "n". The two names are distinct constants, and a caller must
   * use the exact spelling to get the intended value.
   */
  public static final int mine_user_coin_n1um = 2131297612;
  
  public static final int mine_user_coin_num = 2131297613;
  
  public static final int mine_user_coin_receive = 2131297614;
  
  public static final int mine_user_coin_taost = 2131297615;
  
  public static final int mine_user_collect_layout = 2131297616;
  
  public static final int mine_user_collect_tag = 2131297617;
  
  public static final int mine_user_conver_layout = 2131297618;
  
  public static final int mine_user_conver_tag = 2131297619;
  
  public static final int mine_user_crucial_layout = 2131297620;
  
  public static final int mine_user_data_layout = 2131297621;
  
  public static final int mine_user_data_two_layout = 2131297622;
  
  public static final int mine_user_equities_code = 2131297623;
  
  public static final int mine_user_feedback_layout = 2131297624;
  
  public static final int mine_user_feedback_tag = 2131297625;
  
  public static final int mine_user_info_layout = 2131297626;
  
  public static final int mine_user_invite_dot = 2131297627;
  
  public static final int mine_user_invite_layout = 2131297628;
  
  public static final int mine_user_invite_tag = 2131297629;
  
  public static final int mine_user_inviteo_layout = 2131297630;
  
  public static final int mine_user_kouhong_layout = 2131297631;
  
  public static final int mine_user_kouhong_num = 2131297632;
  
  public static final int mine_user_kouhong_taost = 2131297633;
  
  public static final int mine_user_member_time = 2131297634;
  
  public static final int mine_user_member_time_line = 2131297635;
  
  public static final int mine_user_newtask_coin = 2131297636;
  
  public static final int mine_user_newtask_layout = 2131297637;
  
  public static final int mine_user_newtask_recycle = 2131297638;
  
  public static final int mine_user_nick = 2131297639;
  
  public static final int mine_user_receive = 2131297640;
  
  public static final int mine_user_round_layout = 2131297641;
  
  public static final int mine_user_round_tag = 2131297642;
  
  public static final int mine_user_scroll_layout = 2131297643;
  
  public static final int mine_user_service_layout = 2131297644;
  
  public static final int mine_user_service_tag = 2131297645;
  
  public static final int mine_user_setting = 2131297646;
  
  public static final int mine_user_signin_dot = 2131297647;
  
  public static final int mine_user_signin_layout = 2131297648;
  
  public static final int mine_user_signin_tag = 2131297649;
  
  public static final int mine_user_statusBar = 2131297650;
  
  public static final int mine_user_statusBar_layout = 2131297651;
  
  public static final int mine_user_task_coin = 2131297652;
  
  public static final int mine_user_task_cont_layout = 2131297653;
  
  public static final int mine_user_task_layout = 2131297654;
  
  public static final int mine_user_task_recycle = 2131297655;
  
  public static final int mine_user_tool_layout = 2131297656;
  
  public static final int mine_user_tool_toast = 2131297657;
  
  public static final int mine_user_top_layout = 2131297658;
  
  public static final int mine_user_top_tag = 2131297659;
  
  public static final int mine_user_vip_tag = 2131297660;
  
  public static final int mine_user_xia_layout = 2131297661;
  
  public static final int mine_user_xia_line = 2131297662;
  
  public static final int mine_user_xia_num = 2131297663;
  
  public static final int mine_user_xia_num_toast = 2131297664;
  
  public static final int mine_user_xia_toast = 2131297665;
  
  public static final int mine_vip_tag_layout = 2131297666;
  
  public static final int mine_yesterday_layout = 2131297667;
  
  public static final int mine_yesterday_tag = 2131297668;
  
  public static final int mini = 2131297669;
  
  public static final int mobcommon_authorize_dialog_accept_tv = 2131297670;
  
  public static final int mobcommon_authorize_dialog_content_tv = 2131297671;
  
  public static final int mobcommon_authorize_dialog_reject_tv = 2131297672;
  
  public static final int mobcommon_authorize_dialog_title_tv = 2131297673;
  
  public static final int monospace = 2131297674;
  
  public static final int month_grid = 2131297675;
  
  public static final int month_navigation_bar = 2131297676;
  
  public static final int month_navigation_fragment_toggle = 2131297677;
  
  public static final int month_navigation_next = 2131297678;
  
  public static final int month_navigation_previous = 2131297679;
  
  public static final int month_price = 2131297680;
  
  public static final int month_tag = 2131297681;
  
  public static final int month_title = 2131297682;
  
  public static final int motion_base = 2131297683;
  
  public static final int mps_item_logo_layout = 2131297684;
  
  /**
   * Start of 23 names beginning "mtrl_", 2131297685 to 2131297707. They sort after motion_base and
   * mps_item_logo_layout because 't' follows 'o' and 'p' in the second letter.
   */
  public static final int mtrl_anchor_parent = 2131297685;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297686;
  
  public static final int mtrl_calendar_days_of_week = 2131297687;
  
  public static final int mtrl_calendar_frame = 2131297688;
  
  public static final int mtrl_calendar_main_pane = 2131297689;
  
  public static final int mtrl_calendar_months = 2131297690;
  
  public static final int mtrl_calendar_selection_frame = 2131297691;
  
  public static final int mtrl_calendar_text_input_frame = 2131297692;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297693;
  
  public static final int mtrl_card_checked_layer_id = 2131297694;
  
  public static final int mtrl_child_content_container = 2131297695;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297696;
  
  public static final int mtrl_motion_snapshot_view = 2131297697;
  
  public static final int mtrl_picker_fullscreen = 2131297698;
  
  public static final int mtrl_picker_header = 2131297699;
  
  public static final int mtrl_picker_header_selection_text = 2131297700;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297701;
  
  public static final int mtrl_picker_header_toggle = 2131297702;
  
  public static final int mtrl_picker_text_input_date = 2131297703;
  
  public static final int mtrl_picker_text_input_range_end = 2131297704;
  
  public static final int mtrl_picker_text_input_range_start = 2131297705;
  
  public static final int mtrl_picker_title_text = 2131297706;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297707;
  
  public static final int multiply = 2131297708;
  
  public static final int music_seek_bar = 2131297709;
  
  public static final int my_info_user_phone = 2131297710;
  
  public static final int name_tv = 2131297711;
  
  public static final int navigation_bar_item_icon_view = 2131297712;
  
  public static final int navigation_bar_item_labels_group = 2131297713;
  
  public static final int navigation_bar_item_large_label_view = 2131297714;
  
  public static final int navigation_bar_item_small_label_view = 2131297715;
  
  public static final int navigation_header_container = 2131297716;
  
  public static final int net_afresh = 2131297717;
  
  public static final int never = 2131297718;
  
  public static final int neverCompleteToEnd = 2131297719;
  
  public static final int neverCompleteToStart = 2131297720;
  
  public static final int new_openb_close = 2131297721;
  
  public static final int new_openb_num = 2131297722;
  
  public static final int new_openb_receive_layout = 2131297723;
  
  public static final int new_setting_top_statusBar = 2131297724;
  
  public static final int new_user_close = 2131297725;
  
  public static final int new_user_receive = 2131297726;
  
  public static final int new_user_receive_layout = 2131297727;
  
  public static final int new_user_receive_num = 2131297728;
  
  public static final int new_user_receive_redp = 2131297729;
  
  public static final int new_user_receive_tag = 2131297730;
  
  public static final int new_user_reward_layout = 2131297731;
  
  public static final int new_user_reward_tag = 2131297732;
  
  public static final int new_user_reward_title = 2131297733;
  
  public static final int noScroll = 2131297734;
  
  public static final int noState = 2131297735;
  
  public static final int none = 2131297736;
  
  public static final int normal = 2131297737;
  
  public static final int north = 2131297738;
  
  public static final int notification_background = 2131297739;
  
  public static final int notification_container = 2131297740;
  
  public static final int notification_iv = 2131297741;
  
  public static final int notification_keep_btn = 2131297742;
  
  public static final int notification_main_column = 2131297743;
  
  public static final int notification_main_column_container = 2131297744;
  
  public static final int notification_title = 2131297745;
  
  public static final int number = 2131297746;
  
  public static final int numberDecimal = 2131297747;
  
  public static final int numberPassword = 2131297748;
  
  public static final int number_tv = 2131297749;
  
  /**
   * off is 2131297750 and on is 2131297751: 'f' sorts before 'n', and no other name fits between
   * them. Their adjacency comes from spelling, so off + 1 == on holds only while no name is added
   * in that place.
   */
  public static final int off = 2131297750;
  
  public static final int on = 2131297751;
  
  public static final int onInterceptTouchReturnSwipe = 2131297752;
  
  public static final int open_box_ad_layout = 2131297753;
  
  public static final int open_box_ad_line = 2131297754;
  
  public static final int open_iv = 2131297755;
  
  public static final int outline = 2131297756;
  
  public static final int outward = 2131297757;
  
  public static final int overshoot = 2131297758;
  
  public static final int packed = 2131297759;
  
  public static final int parallax = 2131297760;
  
  /**
   * parent (2131297761), parentPanel (2131297762), parentRelative (2131297763) and parent_matrix
   * (2131297764) precede the 35 "partner_" names, which run from 2131297765 to 2131297799.
   */
  public static final int parent = 2131297761;
  
  public static final int parentPanel = 2131297762;
  
  public static final int parentRelative = 2131297763;
  
  public static final int parent_matrix = 2131297764;
  
  public static final int partner_apply_back = 2131297765;
  
  public static final int partner_apply_commit = 2131297766;
  
  public static final int partner_apply_cont = 2131297767;
  
  public static final int partner_apply_mine_city = 2131297768;
  
  public static final int partner_apply_mine_code = 2131297769;
  
  public static final int partner_apply_mine_name = 2131297770;
  
  public static final int partner_apply_mine_phone = 2131297771;
  
  public static final int partner_apply_statusBar = 2131297772;
  
  public static final int partner_centre_back = 2131297773;
  
  public static final int partner_centre_coins_num = 2131297774;
  
  public static final int partner_centre_earnings_all = 2131297775;
  
  public static final int partner_centre_earnings_all_tag = 2131297776;
  
  public static final int partner_centre_earnings_layout = 2131297777;
  
  public static final int partner_centre_earnings_tab_layout = 2131297778;
  
  public static final int partner_centre_earnings_tip = 2131297779;
  
  public static final int partner_centre_equities_code = 2131297780;
  
  public static final int partner_centre_equities_copy = 2131297781;
  
  public static final int partner_centre_layout_refresh = 2131297782;
  
  public static final int partner_centre_member_time = 2131297783;
  
  public static final int partner_centre_record_layout = 2131297784;
  
  public static final int partner_centre_record_none = 2131297785;
  
  public static final int partner_centre_record_tip = 2131297786;
  
  public static final int partner_centre_self_propelling = 2131297787;
  
  public static final int partner_centre_self_propelling_tag = 2131297788;
  
  public static final int partner_centre_statusBar = 2131297789;
  
  public static final int partner_centre_team = 2131297790;
  
  public static final int partner_centre_team_tag = 2131297791;
  
  public static final int partner_centre_title = 2131297792;
  
  public static final int partner_centre_title_layout = 2131297793;
  
  public static final int partner_centre_top_layout = 2131297794;
  
  public static final int partner_centre_user_avatar = 2131297795;
  
  public static final int partner_centre_user_info_layout = 2131297796;
  
  public static final int partner_centre_user_nick = 2131297797;
  
  public static final int partner_centre_vip_tag = 2131297798;
  
  public static final int partner_centre_withdraw = 2131297799;
  
  public static final int password = 2131297800;
  
  public static final int password_toggle = 2131297801;
  
  public static final int path = 2131297802;
  
  public static final int pathRelative = 2131297803;
  
  public static final int peekHeight = 2131297804;
  
  public static final int percent = 2131297805;
  
  public static final int performance = 2131297806;
  
  public static final int permission_list = 2131297807;
  
  public static final int permission_title_layout = 2131297808;
  
  public static final int persion_face_logo = 2131297809;
  
  public static final int persions_face_make = 2131297810;
  
  public static final int persions_face_replace_one = 2131297811;
  
  public static final int persions_face_replace_one_add = 2131297812;
  
  public static final int persions_face_replace_one_layout = 2131297813;
  
  public static final int persions_face_replace_one_remove = 2131297814;
  
  public static final int persions_face_replace_recycler = 2131297815;
  
  public static final int persions_face_replace_two = 2131297816;
  
  public static final int persions_face_replace_two_add = 2131297817;
  
  public static final int persions_face_replace_two_layout = 2131297818;
  
  public static final int persions_face_replace_two_remove = 2131297819;
  
  public static final int phone = 2131297820;
  
  public static final int phone_show_download = 2131297821;
  
  public static final int phone_show_layout = 2131297822;
  
  public static final int phone_show_make = 2131297823;
  
  public static final int phone_show_setting = 2131297824;
  
  public static final int phone_show_share = 2131297825;
  
  public static final int phone_show_share_tag = 2131297826;
  
  public static final int phone_show_surface = 2131297827;
  
  public static final int phone_show_surface_tag = 2131297828;
  
  public static final int phone_show_tip_add_forever = 2131297829;
  
  public static final int phone_show_tip_add_layout = 2131297830;
  
  public static final int phone_show_tip_close = 2131297831;
  
  public static final int phone_show_tip_surface = 2131297832;
  
  public static final int phone_show_tip_surface_loading = 2131297833;
  
  public static final int phone_show_tip_texture = 2131297834;
  
  public static final int phone_show_video = 2131297835;
  
  public static final int phone_show_view_tag = 2131297836;
  
  public static final int phone_show_wallpaper = 2131297837;
  
  public static final int phoneshow_iv = 2131297838;
  
  public static final int picture_attired_bottom_tag = 2131297839;
  
  public static final int picture_attired_info_add = 2131297840;
  
  public static final int picture_attired_info_back = 2131297841;
  
  public static final int picture_attired_info_collect = 2131297842;
  
  public static final int picture_attired_info_face = 2131297843;
  
  public static final int picture_attired_info_face1 = 2131297844;
  
  public static final int picture_attired_info_face_layout = 2131297845;
  
  public static final int picture_attired_info_make = 2131297846;
  
  public static final int picture_attired_info_recycler = 2131297847;
  
  public static final int picture_attired_info_share = 2131297848;
  
  public static final int picture_attired_info_status = 2131297849;
  
  public static final int picture_attired_info_statusBar = 2131297850;
  
  public static final int picture_attired_info_surface = 2131297851;
  
  public static final int picture_attired_info_surface_loading = 2131297852;
  
  public static final int picture_attired_info_texture = 2131297853;
  
  public static final int picture_attired_loading_texture = 2131297854;
  
  public static final int picture_attired_logo = 2131297855;
  
  public static final int picture_attired_logo_tag = 2131297856;
  
  public static final int picture_make_setting_status = 2131297857;
  
  public static final int picture_make_setting_surface = 2131297858;
  
  public static final int picture_make_setting_surface_loading = 2131297859;
  
  public static final int picture_make_setting_texture = 2131297860;
  
  public static final int picture_phone_show_texture = 2131297861;
  
  public static final int picture_phone_wallpaper_texture = 2131297862;
  
  public static final int picture_select_album = 2131297863;
  
  public static final int picture_select_photo = 2131297864;
  
  public static final int picture_vip_info_texture = 2131297865;
  
  public static final int pin = 2131297866;
  
  public static final int play_complete_banner_layout = 2131297867;
  
  /**
   * Seventeen names beginning "play_item_" run from 2131297868 to 2131297884.
   * play_complete_banner_layout precedes them at 2131297867, since 'c' sorts before 'i', and
   * play_task_avatar follows at 2131297885.
   */
  public static final int play_item_avatar = 2131297868;
  
  public static final int play_item_avatar_layout = 2131297869;
  
  public static final int play_item_back = 2131297870;
  
  public static final int play_item_layout = 2131297871;
  
  public static final int play_item_lock = 2131297872;
  
  public static final int play_item_logo = 2131297873;
  
  public static final int play_item_logo_layout = 2131297874;
  
  public static final int play_item_logo_name = 2131297875;
  
  public static final int play_item_name = 2131297876;
  
  public static final int play_item_nextavatar = 2131297877;
  
  public static final int play_item_play = 2131297878;
  
  public static final int play_item_recycler = 2131297879;
  
  public static final int play_item_seek = 2131297880;
  
  public static final int play_item_select = 2131297881;
  
  public static final int play_item_statusBar = 2131297882;
  
  public static final int play_item_tip = 2131297883;
  
  public static final int play_item_title = 2131297884;
  
  public static final int play_task_avatar = 2131297885;
  
  public static final int pns_nav_return = 2131297886;
  
  public static final int pns_nav_title = 2131297887;
  
  public static final int pns_optional_layer_container = 2131297888;
  
  public static final int pns_protocol_checkbox = 2131297889;
  
  public static final int pns_protocol_textview = 2131297890;
  
  public static final int popup_feedback_cont_recyerview = 2131297891;
  
  public static final int position = 2131297892;
  
  public static final int postLayout = 2131297893;
  
  public static final int poster = 2131297894;
  
  public static final int preview_image = 2131297895;
  
  public static final int privacy_webview = 2131297896;
  
  public static final int progress = 2131297897;
  
  public static final int progressBar = 2131297898;
  
  public static final int progress_bar = 2131297899;
  
  public static final int progress_circular = 2131297900;
  
  public static final int progress_horizontal = 2131297901;
  
  public static final int progresstag = 2131297902;
  
  /**
   * Start of 21 names beginning "ps_", 2131297903 to 2131297923. The "ps_tv_" subgroup takes the
   * last ten, 2131297914 to 2131297923, ending with ps_tv_video.
   */
  public static final int ps_complete_select = 2131297903;
  
  public static final int ps_iv_arrow = 2131297904;
  
  public static final int ps_iv_delete = 2131297905;
  
  public static final int ps_iv_left_back = 2131297906;
  
  public static final int ps_manager_item_delete = 2131297907;
  
  public static final int ps_manager_item_logo = 2131297908;
  
  public static final int ps_manager_item_logo_tag = 2131297909;
  
  public static final int ps_manager_item_manager = 2131297910;
  
  public static final int ps_manager_item_webp = 2131297911;
  
  public static final int ps_rl_album_bg = 2131297912;
  
  public static final int ps_rl_album_click = 2131297913;
  
  public static final int ps_tv_cancel = 2131297914;
  
  public static final int ps_tv_complete = 2131297915;
  
  public static final int ps_tv_editor = 2131297916;
  
  public static final int ps_tv_photo = 2131297917;
  
  public static final int ps_tv_preview = 2131297918;
  
  public static final int ps_tv_select_num = 2131297919;
  
  public static final int ps_tv_selected = 2131297920;
  
  public static final int ps_tv_selected_word = 2131297921;
  
  public static final int ps_tv_title = 2131297922;
  
  public static final int ps_tv_video = 2131297923;
  
  public static final int radio = 2131297924;
  
  public static final int ratio = 2131297925;
  
  public static final int rectangles = 2131297926;
  
  public static final int recycler = 2131297927;
  
  public static final int recycler_gallery = 2131297928;
  
  public static final int relativelayout = 2131297929;
  
  public static final int replay_text = 2131297930;
  
  public static final int restart = 2131297931;
  
  public static final int retry_btn = 2131297932;
  
  public static final int retry_layout = 2131297933;
  
  public static final int reverse = 2131297934;
  
  public static final int reverseSawtooth = 2131297935;
  
  public static final int right = 2131297936;
  
  public static final int rightToLeft = 2131297937;
  
  public static final int right_icon = 2131297938;
  
  public static final int right_side = 2131297939;
  
  public static final int rl_group = 2131297940;
  
  public static final int rl_title_bar = 2131297941;
  
  /**
   * root (2131297942), rootView (2131297943) and rootViewBg (2131297944) form a prefix chain. Each
   * extension follows its stem directly, because no other name starts with "root".
   */
  public static final int root = 2131297942;
  
  public static final int rootView = 2131297943;
  
  public static final int rootViewBg = 2131297944;
  
  public static final int rotate_scroll_wheel = 2131297945;
  
  public static final int round_group = 2131297946;
  
  public static final int rounded = 2131297947;
  
  public static final int row_index_key = 2131297948;
  
  public static final int sans = 2131297949;
  
  public static final int save_non_transition_alpha = 2131297950;
  
  public static final int save_overlay_view = 2131297951;
  
  public static final int sawtooth = 2131297952;
  
  public static final int scale = 2131297953;
  
  public static final int scale_scroll_wheel = 2131297954;
  
  public static final int screen = 2131297955;
  
  public static final int scroll = 2131297956;
  
  public static final int scrollIndicatorDown = 2131297957;
  
  public static final int scrollIndicatorUp = 2131297958;
  
  public static final int scrollView = 2131297959;
  
  public static final int scrollable = 2131297960;
  
  public static final int search_badge = 2131297961;
  
  public static final int search_bar = 2131297962;
  
  public static final int search_button = 2131297963;
  
  public static final int search_close_btn = 2131297964;
  
  public static final int search_edit_frame = 2131297965;
  
  public static final int search_go_btn = 2131297966;
  
  public static final int search_mag_icon = 2131297967;
  
  public static final int search_plate = 2131297968;
  
  public static final int search_src_text = 2131297969;
  
  public static final int search_voice_btn = 2131297970;
  
  public static final int select_click_area = 2131297971;
  
  public static final int select_dialog_listview = 2131297972;
  
  public static final int selected = 2131297973;
  
  public static final int selection_type = 2131297974;
  
  public static final int selector_other_layout = 2131297975;
  
  public static final int serif = 2131297976;
  
  public static final int service_cont_layout = 2131297977;
  
  public static final int service_layout = 2131297978;
  
  /**
   * Fifteen names beginning "setting_" take 2131297979 to 2131297993, from setting_app_des to
   * setting_user_protocol.
   */
  public static final int setting_app_des = 2131297979;
  
  public static final int setting_back = 2131297980;
  
  public static final int setting_email = 2131297981;
  
  public static final int setting_email_cont = 2131297982;
  
  public static final int setting_feedback = 2131297983;
  
  public static final int setting_logo = 2131297984;
  
  public static final int setting_logoff = 2131297985;
  
  public static final int setting_logout = 2131297986;
  
  public static final int setting_privacy_protocol = 2131297987;
  
  public static final int setting_service = 2131297988;
  
  public static final int setting_statusBar = 2131297989;
  
  public static final int setting_title_bar = 2131297990;
  
  public static final int setting_update = 2131297991;
  
  public static final int setting_update_cont = 2131297992;
  
  public static final int setting_user_protocol = 2131297993;
  
  /**
   * share_cancel, share_qq, share_wxf and share_wxq take 2131297994 to 2131297997. They come
   * before sharedValueSet (2131297998) because '_' (95) sorts below 'd' (100).
   */
  public static final int share_cancel = 2131297994;
  
  public static final int share_qq = 2131297995;
  
  public static final int share_wxf = 2131297996;
  
  public static final int share_wxq = 2131297997;
  
  /**
   * sharedValueSet (2131297998) and sharedValueUnset (2131297999) are followed by
   * sharesdk_agreement_dialog_accept_tv at 2131298000, since 'd' sorts below 's'. That is the base
   * plus 1744, where the value first reaches 2131298000.
   */
  public static final int sharedValueSet = 2131297998;
  
  public static final int sharedValueUnset = 2131297999;
  
  public static final int sharesdk_agreement_dialog_accept_tv = 2131298000;
  
  public static final int sharesdk_agreement_dialog_reject_tv = 2131298001;
  
  public static final int shoppinglistfragment = 2131298002;
  
  public static final int shortcut = 2131298003;
  
  public static final int showCustom = 2131298004;
  
  public static final int showHome = 2131298005;
  
  public static final int showTitle = 2131298006;
  
  public static final int sign_award_cont_layout = 2131298007;
  
  public static final int sign_cont_layout = 2131298008;
  
  public static final int signin_progress_finish_btn = 2131298009;
  
  public static final int signin_status = 2131298010;
  
  public static final int sin = 2131298011;
  
  /**
   * Twelve names beginning "skin_" take 2131298012 to 2131298023. In the "skin_fire_preegg_"
   * group, each side name is followed directly by its "_gesture" form: left is 2131298018 and
   * left_gesture 2131298019, then middle, then right.
   */
  public static final int skin_active_less_current = 2131298012;
  
  public static final int skin_active_less_time = 2131298013;
  
  public static final int skin_active_less_tip = 2131298014;
  
  public static final int skin_active_less_total = 2131298015;
  
  public static final int skin_fire_hit_view = 2131298016;
  
  public static final int skin_fire_preegg_layout = 2131298017;
  
  public static final int skin_fire_preegg_left = 2131298018;
  
  public static final int skin_fire_preegg_left_gesture = 2131298019;
  
  public static final int skin_fire_preegg_middle = 2131298020;
  
  public static final int skin_fire_preegg_middle_gesture = 2131298021;
  
  public static final int skin_fire_preegg_right = 2131298022;
  
  public static final int skin_fire_preegg_right_gesture = 2131298023;
  
  public static final int skipCollapsed = 2131298024;
  
  public static final int skipped = 2131298025;
  
  public static final int slide = 2131298026;
  
  public static final int snackbar_action = 2131298027;
  
  public static final int snackbar_text = 2131298028;
  
  public static final int snap = 2131298029;
  
  public static final int snapMargins = 2131298030;
  
  public static final int software = 2131298031;
  
  public static final int south = 2131298032;
  
  public static final int spacer = 2131298033;
  
  public static final int special_effects_controller_view_tag = 2131298034;
  
  /**
   * Twelve names beginning "splash_" take 2131298035 to 2131298046, from splash_app to
   * splash_slogan_tag.
   */
  public static final int splash_app = 2131298035;
  
  public static final int splash_bg_tag = 2131298036;
  
  public static final int splash_container = 2131298037;
  
  public static final int splash_login_layout = 2131298038;
  
  public static final int splash_logo_icon_pre = 2131298039;
  
  public static final int splash_phone_code_login_layout = 2131298040;
  
  public static final int splash_phone_login_layout = 2131298041;
  
  public static final int splash_skip = 2131298042;
  
  public static final int splash_skip_layout = 2131298043;
  
  public static final int splash_skip_layout_layout = 2131298044;
  
  public static final int splash_slogan = 2131298045;
  
  public static final int splash_slogan_tag = 2131298046;
  
  public static final int spline = 2131298047;
  
  public static final int split_action_bar = 2131298048;
  
  public static final int spread = 2131298049;
  
  public static final int spread_inside = 2131298050;
  
  public static final int spring = 2131298051;
  
  public static final int square = 2131298052;
  
  public static final int src_atop = 2131298053;
  
  public static final int src_in = 2131298054;
  
  public static final int src_over = 2131298055;
  
  /**
   * The five "srl_classics_" names take 2131298056 to 2131298060, and srl_tag follows at
   * 2131298061, because 'c' sorts below 't'.
   */
  public static final int srl_classics_arrow = 2131298056;
  
  public static final int srl_classics_center = 2131298057;
  
  public static final int srl_classics_progress = 2131298058;
  
  public static final int srl_classics_title = 2131298059;
  
  public static final int srl_classics_update = 2131298060;
  
  public static final int srl_tag = 2131298061;
  
  public static final int ssdk_sina_web_title_id = 2131298062;
  
  public static final int ssdk_sms_id_clCountry = 2131298063;
  
  public static final int ssdk_sms_id_et_put_identify = 2131298064;
  
  public static final int ssdk_sms_id_ivSearch = 2131298065;
  
  public static final int ssdk_sms_id_iv_clear = 2131298066;
  
  public static final int ssdk_sms_id_llSearch = 2131298067;
  
  public static final int ssdk_sms_id_llTitle = 2131298068;
  
  public static final int ssdk_sms_id_ll_back = 2131298069;
  
  public static final int ssdk_sms_id_tv_title = 2131298070;
  
  public static final int standard = 2131298071;
  
  public static final int start = 2131298072;
  
  public static final int startHorizontal = 2131298073;
  
  public static final int startToEnd = 2131298074;
  
  public static final int startVertical = 2131298075;
  
  public static final int start_layout = 2131298076;
  
  public static final int state_aspect_ratio = 2131298077;
  
  public static final int state_rotate = 2131298078;
  
  public static final int state_scale = 2131298079;
  
  public static final int staticLayout = 2131298080;
  
  public static final int staticPostLayout = 2131298081;
  
  public static final int status_bar_latest_event_content = 2131298082;
  
  public static final int stop = 2131298083;
  
  public static final int stretch = 2131298084;
  
  public static final int submenuarrow = 2131298085;
  
  public static final int submit_area = 2131298086;
  
  public static final int supportScrollUp = 2131298087;
  
  public static final int support_container = 2131298088;
  
  public static final int surface_container = 2131298089;
  
  public static final int tabMode = 2131298090;
  
  public static final int tab_bottom_content = 2131298091;
  
  public static final int tab_bottom_icon = 2131298092;
  
  public static final int tab_bottom_item_dot = 2131298093;
  
  public static final int tab_item_content = 2131298094;
  
  public static final int tab_item_logo_tag = 2131298095;
  
  /**
   * Thirteen names beginning "tag_" take 2131298096 to 2131298108, from tag_accessibility_actions
   * to tag_window_insets_animation_callback.
   */
  public static final int tag_accessibility_actions = 2131298096;
  
  public static final int tag_accessibility_clickable_spans = 2131298097;
  
  public static final int tag_accessibility_heading = 2131298098;
  
  public static final int tag_accessibility_pane_title = 2131298099;
  
  public static final int tag_on_apply_window_listener = 2131298100;
  
  public static final int tag_on_receive_content_listener = 2131298101;
  
  public static final int tag_on_receive_content_mime_types = 2131298102;
  
  public static final int tag_screen_reader_focusable = 2131298103;
  
  public static final int tag_state_description = 2131298104;
  
  public static final int tag_transition_group = 2131298105;
  
  public static final int tag_unhandled_key_event_manager = 2131298106;
  
  public static final int tag_unhandled_key_listeners = 2131298107;
  
  public static final int tag_window_insets_animation_callback = 2131298108;
  
  public static final int task_finish_progress_tag = 2131298109;
  
  /**
   * Start of 22 names beginning "template_picture_", 2131298110 to 2131298131, ending with
   * template_picture_zoom_layout.
   */
  public static final int template_picture_back = 2131298110;
  
  public static final int template_picture_bg = 2131298111;
  
  public static final int template_picture_bg_change = 2131298112;
  
  public static final int template_picture_layout = 2131298113;
  
  public static final int template_picture_make = 2131298114;
  
  public static final int template_picture_persion_layer = 2131298115;
  
  public static final int template_picture_persion_save = 2131298116;
  
  /**
   * Listed before template_picture_prebg, yet its value is one higher: 2131298118 against
   * 2131298117. The values follow name order, in which "prebg" precedes "presion" because 'b'
   * sorts below 's', while the declarations here put the pair the other way round. Anything that
   * assumes declaration order equals value order will see these two reversed. Every other
   * neighbouring pair here rises by one.
   */
  public static final int template_picture_presion = 2131298118;
  
  public static final int template_picture_prebg = 2131298117;
  
  public static final int template_picture_presion_add = 2131298119;
  
  public static final int template_picture_presion_fun = 2131298120;
  
  public static final int template_picture_presion_fun_close = 2131298121;
  
  public static final int template_picture_presion_fun_mirror = 2131298122;
  
  public static final int template_picture_presion_fun_ok = 2131298123;
  
  public static final int template_picture_presion_fun_refresh = 2131298124;
  
  public static final int template_picture_presion_layout = 2131298125;
  
  public static final int template_picture_presion_tag = 2131298126;
  
  public static final int template_picture_replace = 2131298127;
  
  public static final int template_picture_save = 2131298128;
  
  public static final int template_picture_statusBar = 2131298129;
  
  public static final int template_picture_title = 2131298130;
  
  public static final int template_picture_zoom_layout = 2131298131;
  
  public static final int testImageT = 2131298132;
  
  public static final int test_checkbox_android_button_tint = 2131298133;
  
  public static final int test_checkbox_app_button_tint = 2131298134;
  
  public static final int test_radiobutton_android_button_tint = 2131298135;
  
  public static final int test_radiobutton_app_button_tint = 2131298136;
  
  /**
   * text (2131298137), text2 (2131298138), textEnd (2131298139) through textTop (2131298145), then
   * textView (2131298146). The digit '2' sorts below every letter, so text2 comes right after
   * text.
   */
  public static final int text = 2131298137;
  
  public static final int text2 = 2131298138;
  
  public static final int textEnd = 2131298139;
  
  public static final int textLeftView = 2131298140;
  
  public static final int textRightView = 2131298141;
  
  public static final int textSpacerNoButtons = 2131298142;
  
  public static final int textSpacerNoTitle = 2131298143;
  
  public static final int textStart = 2131298144;
  
  public static final int textTop = 2131298145;
  
  /**
   * textView is 2131298146, and its numbered forms follow in text order: 10, 20, 3, 30, 40, 50,
   * 70, 80, at 2131298147 to 2131298154. text_input_end_icon comes after them at 2131298155,
   * because 'V' sorts below '_'.
   */
  public static final int textView = 2131298146;
  
  public static final int textView10 = 2131298147;
  
  public static final int textView20 = 2131298148;
  
  public static final int textView3 = 2131298149;
  
  public static final int textView30 = 2131298150;
  
  public static final int textView40 = 2131298151;
  
  public static final int textView50 = 2131298152;
  
  public static final int textView70 = 2131298153;
  
  public static final int textView80 = 2131298154;
  
  public static final int text_input_end_icon = 2131298155;
  
  public static final int text_input_error_icon = 2131298156;
  
  public static final int text_input_start_icon = 2131298157;
  
  public static final int text_view_crop = 2131298158;
  
  public static final int text_view_rotate = 2131298159;
  
  public static final int text_view_scale = 2131298160;
  
  public static final int textinput_counter = 2131298161;
  
  public static final int textinput_error = 2131298162;
  
  public static final int textinput_helper_text = 2131298163;
  
  public static final int textinput_placeholder = 2131298164;
  
  public static final int textinput_prefix_text = 2131298165;
  
  public static final int textinput_suffix_text = 2131298166;
  
  public static final int textureView = 2131298167;
  
  public static final int thumb = 2131298168;
  
  public static final int ti_seven_view_coin = 2131298169;
  
  public static final int ti_seven_view_name = 2131298170;
  
  public static final int ti_seven_view_tag = 2131298171;
  
  public static final int ti_view_coin = 2131298172;
  
  public static final int ti_view_name = 2131298173;
  
  public static final int ti_view_nor_layout = 2131298174;
  
  public static final int ti_view_seven_layout = 2131298175;
  
  public static final int ti_view_tag = 2131298176;
  
  public static final int time = 2131298177;
  
  public static final int title = 2131298178;
  
  public static final int titleDividerNoCustom = 2131298179;
  
  public static final int title_bar = 2131298180;
  
  public static final int title_bar_line = 2131298181;
  
  public static final int title_template = 2131298182;
  
  public static final int toggle = 2131298183;
  
  public static final int toolbar = 2131298184;
  
  public static final int toolbar_title = 2131298185;
  
  public static final int top = 2131298186;
  
  public static final int topPanel = 2131298187;
  
  public static final int top_line = 2131298188;
  
  public static final int top_statusBar = 2131298189;
  
  public static final int top_status_bar = 2131298190;
  
  public static final int total = 2131298191;
  
  public static final int touch_outside = 2131298192;
  
  public static final int transitionToEnd = 2131298193;
  
  public static final int transitionToStart = 2131298194;
  
  public static final int transition_current_scene = 2131298195;
  
  public static final int transition_layout_save = 2131298196;
  
  public static final int transition_position = 2131298197;
  
  public static final int transition_scene_layoutid_cache = 2131298198;
  
  public static final int transition_transform = 2131298199;
  
  public static final int triangle = 2131298200;
  
  /**
   * Twelve names beginning "tt_appdownloader_" take 2131298201 to 2131298212, and six beginning
   * "tt_mediation_" take 2131298213 to 2131298218. "a" sorts before "m".
   */
  public static final int tt_appdownloader_action = 2131298201;
  
  public static final int tt_appdownloader_desc = 2131298202;
  
  public static final int tt_appdownloader_download_progress = 2131298203;
  
  public static final int tt_appdownloader_download_progress_new = 2131298204;
  
  public static final int tt_appdownloader_download_size = 2131298205;
  
  public static final int tt_appdownloader_download_status = 2131298206;
  
  public static final int tt_appdownloader_download_success = 2131298207;
  
  public static final int tt_appdownloader_download_success_size = 2131298208;
  
  public static final int tt_appdownloader_download_success_status = 2131298209;
  
  public static final int tt_appdownloader_download_text = 2131298210;
  
  public static final int tt_appdownloader_icon = 2131298211;
  
  public static final int tt_appdownloader_root = 2131298212;
  
  public static final int tt_mediation_admob_developer_view_root_tag_key = 2131298213;
  
  public static final int tt_mediation_admob_developer_view_tag_key = 2131298214;
  
  public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131298215;
  
  public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131298216;
  
  public static final int tt_mediation_gdt_developer_view_tag_key = 2131298217;
  
  public static final int tt_mediation_mtg_ad_choice = 2131298218;
  
  /**
   * tvCamera (2131298219), tvCheck (2131298220) and tvTitle (2131298221) come before tv_all_time
   * (2131298222). As with the "iv" names, camel-case forms precede '_' forms of the same stem. The
   * "tv_" names end at tv_volume, 2131298246.
   */
  public static final int tvCamera = 2131298219;
  
  public static final int tvCheck = 2131298220;
  
  public static final int tvTitle = 2131298221;
  
  public static final int tv_all_time = 2131298222;
  
  public static final int tv_app_detail = 2131298223;
  
  public static final int tv_app_developer = 2131298224;
  
  public static final int tv_app_name = 2131298225;
  
  public static final int tv_app_privacy = 2131298226;
  
  public static final int tv_app_version = 2131298227;
  
  public static final int tv_audio_name = 2131298228;
  
  public static final int tv_brightness = 2131298229;
  
  public static final int tv_content = 2131298230;
  
  public static final int tv_current = 2131298231;
  
  public static final int tv_current_data_time = 2131298232;
  
  public static final int tv_current_time = 2131298233;
  
  public static final int tv_data_empty = 2131298234;
  
  public static final int tv_duration = 2131298235;
  
  public static final int tv_empty = 2131298236;
  
  public static final int tv_folder_name = 2131298237;
  
  public static final int tv_give_up = 2131298238;
  
  public static final int tv_listitem_ad_desc = 2131298239;
  
  public static final int tv_media_tag = 2131298240;
  
  public static final int tv_permission_description = 2131298241;
  
  public static final int tv_permission_title = 2131298242;
  
  public static final int tv_select_tag = 2131298243;
  
  public static final int tv_total_duration = 2131298244;
  
  public static final int tv_video_time = 2131298245;
  
  public static final int tv_volume = 2131298246;
  
  /**
   * type1 (2131298247) and type2 (2131298248) are adjacent. ucrop follows at 2131298249, because
   * 't' sorts below 'u'.
   */
  public static final int type1 = 2131298247;
  
  public static final int type2 = 2131298248;
  
  public static final int ucrop = 2131298249;
  
  public static final int ucrop_frame = 2131298250;
  
  public static final int ucrop_multiple = 2131298251;
  
  public static final int ucrop_photobox = 2131298252;
  
  public static final int unchecked = 2131298253;
  
  public static final int uniform = 2131298254;
  
  public static final int unlabeled = 2131298255;
  
  public static final int up = 2131298256;
  
  public static final int useLogo = 2131298257;
  
  /**
   * Ten names beginning "user_info_" take 2131298258 to 2131298267, from user_info_about to
   * user_info_wx.
   */
  public static final int user_info_about = 2131298258;
  
  public static final int user_info_avatar = 2131298259;
  
  public static final int user_info_back = 2131298260;
  
  public static final int user_info_logout = 2131298261;
  
  public static final int user_info_nickname = 2131298262;
  
  public static final int user_info_phone = 2131298263;
  
  public static final int user_info_statusBar = 2131298264;
  
  public static final int user_info_title_bar = 2131298265;
  
  public static final int user_info_userID = 2131298266;
  
  public static final int user_info_wx = 2131298267;
  
  public static final int vertical = 2131298268;
  
  public static final int vertical_only = 2131298269;
  
  public static final int video_cover = 2131298270;
  
  public static final int video_current_time = 2131298271;
  
  public static final int video_item = 2131298272;
  
  public static final int video_line = 2131298273;
  
  public static final int video_play_preview = 2131298274;
  
  public static final int video_quality_wrapper_area = 2131298275;
  
  public static final int viewBorder = 2131298276;
  
  public static final int view_current_select = 2131298277;
  
  public static final int view_guide_bg_img = 2131298278;
  
  public static final int view_guide_bg_lin = 2131298279;
  
  public static final int view_guide_gif_img = 2131298280;
  
  public static final int view_guide_jump_img = 2131298281;
  
  public static final int view_guide_next_step_img = 2131298282;
  
  public static final int view_guide_type_img = 2131298283;
  
  public static final int view_offset_helper = 2131298284;
  
  public static final int view_overlay = 2131298285;
  
  public static final int view_transition = 2131298286;
  
  public static final int view_tree_lifecycle_owner = 2131298287;
  
  public static final int view_tree_saved_state_registry_owner = 2131298288;
  
  public static final int view_tree_view_model_store_owner = 2131298289;
  
  /**
   * Sixteen names beginning "vip_" take 2131298290 to 2131298305, from vip_detainment_agree to
   * vip_year_price. visible follows at 2131298306.
   */
  public static final int vip_detainment_agree = 2131298290;
  
  public static final int vip_detainment_disagree = 2131298291;
  
  public static final int vip_detainment_surface = 2131298292;
  
  public static final int vip_detainment_surface_loading = 2131298293;
  
  public static final int vip_detainment_texture = 2131298294;
  
  public static final int vip_function_display_ad = 2131298295;
  
  public static final int vip_function_display_close = 2131298296;
  
  public static final int vip_function_display_dredge = 2131298297;
  
  public static final int vip_gift_dredge_timedown = 2131298298;
  
  public static final int vip_limit_active_layout = 2131298299;
  
  public static final int vip_limit_active_pay = 2131298300;
  
  public static final int vip_limit_active_pay_close = 2131298301;
  
  public static final int vip_limit_active_pay_wx_check = 2131298302;
  
  public static final int vip_limit_active_pay_zfb_check = 2131298303;
  
  public static final int vip_limit_active_pay_zfb_check_layout = 2131298304;
  
  public static final int vip_year_price = 2131298305;
  
  public static final int visible = 2131298306;
  
  public static final int visible_removing_fragment_view_tag = 2131298307;
  
  public static final int vmf_check_layout = 2131298308;
  
  public static final int vmf_wx_check = 2131298309;
  
  public static final int vmf_zfb_check = 2131298310;
  
  public static final int volume_image_tip = 2131298311;
  
  public static final int volume_progressbar = 2131298312;
  
  public static final int vyf_check_layout = 2131298313;
  
  public static final int vyf_wx_check = 2131298314;
  
  public static final int vyf_zfb_check = 2131298315;
  
  public static final int wallpaper_manager_item_delete = 2131298316;
  
  public static final int wallpaper_manager_item_logo = 2131298317;
  
  public static final int wallpaper_manager_item_manager = 2131298318;
  
  public static final int wallpaper_manager_item_webp = 2131298319;
  
  /**
   * webView (2131298320), webViewStrategy (2131298321) and webViewStrategyP (2131298322) precede
   * web_back (2131298323), because 'V' sorts below '_'. The "web_" names end at web_title_bar
   * (2131298328), and west follows at 2131298329.
   */
  public static final int webView = 2131298320;
  
  public static final int webViewStrategy = 2131298321;
  
  public static final int webViewStrategyP = 2131298322;
  
  public static final int web_back = 2131298323;
  
  public static final int web_banner = 2131298324;
  
  public static final int web_share = 2131298325;
  
  public static final int web_statusBar = 2131298326;
  
  public static final int web_title = 2131298327;
  
  public static final int web_title_bar = 2131298328;
  
  public static final int west = 2131298329;
  
  public static final int withText = 2131298330;
  
  /**
   * Four names beginning "withdraw_record_" take 2131298331 to 2131298334. withText precedes them
   * at 2131298330, because upper-case 'T' sorts below lower-case 'd'.
   */
  public static final int withdraw_record_check_status = 2131298331;
  
  public static final int withdraw_record_coins_num = 2131298332;
  
  public static final int withdraw_record_tag = 2131298333;
  
  public static final int withdraw_record_time = 2131298334;
  
  public static final int withinBounds = 2131298335;
  
  public static final int wrap = 2131298336;
  
  public static final int wrap_content = 2131298337;
  
  public static final int wrap_content_constrained = 2131298338;
  
  /**
   * wrap (2131298336), wrap_content (2131298337) and wrap_content_constrained (2131298338) precede
   * the four "wrapper_" names at 2131298339 to 2131298342, because '_' sorts below 'p'.
   */
  public static final int wrapper_controls = 2131298339;
  
  public static final int wrapper_reset_rotate = 2131298340;
  
  public static final int wrapper_rotate_by_angle = 2131298341;
  
  public static final int wrapper_states = 2131298342;
  
  /**
   * x_left (2131298343) and x_right (2131298344) are adjacent: 'l' sorts below 'r', and no other
   * name begins with "x_".
   */
  public static final int x_left = 2131298343;
  
  public static final int x_right = 2131298344;
  
  /**
   * Last and largest value, 2131298345, the base plus 2089. It matches the 2090 declarations, so
   * the values form one unbroken block with no repeats: the same values appear in ascending order,
   * except for the one reversed template_picture pair.
   */
  public static final int zero_corner_chip = 2131298345;
}
