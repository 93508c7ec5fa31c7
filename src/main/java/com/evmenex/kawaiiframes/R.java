package com.evmenex.kawaiiframes;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int abc_fade_in = 2130771968;

        private anim() {
        }
    }

    public static final class attr {
        public static final int borderAlpha = 2130903140;
        public static final int borderColor = 2130903141;
        public static final int bringToFrontCurrentSticker = 2130903164;
        public static final int custom_fonts = 2130903369;
        public static final int fontName = 2130903508;
        public static final int outlineColor = 2130903868;
        public static final int outlineSize = 2130903869;
        public static final int scv_animation_duration = 2130903944;
        public static final int scv_animation_enabled = 2130903945;
        public static final int scv_background_color = 2130903946;
        public static final int scv_crop_enabled = 2130903947;
        public static final int scv_crop_mode = 2130903948;
        public static final int scv_frame_color = 2130903949;
        public static final int scv_frame_stroke_weight = 2130903950;
        public static final int scv_guide_color = 2130903951;
        public static final int scv_guide_show_mode = 2130903952;
        public static final int scv_guide_stroke_weight = 2130903953;
        public static final int scv_handle_color = 2130903954;
        public static final int scv_handle_shadow_enabled = 2130903955;
        public static final int scv_handle_show_mode = 2130903956;
        public static final int scv_handle_size = 2130903957;
        public static final int scv_img_src = 2130903958;
        public static final int scv_initial_frame_scale = 2130903959;
        public static final int scv_min_frame_size = 2130903960;
        public static final int scv_overlay_color = 2130903961;
        public static final int scv_touch_padding = 2130903962;
        public static final int showBorder = 2130903986;
        public static final int showIcons = 2130903989;
        public static final int tint1 = 2130904176;
        public static final int zoomage_animateOnReset = 2130904261;
        public static final int zoomage_autoCenter = 2130904262;
        public static final int zoomage_autoResetMode = 2130904263;
        public static final int zoomage_doubleTapToZoom = 2130904264;
        public static final int zoomage_doubleTapToZoomScaleFactor = 2130904265;
        public static final int zoomage_maxScale = 2130904266;
        public static final int zoomage_minScale = 2130904267;
        public static final int zoomage_restrictBounds = 2130904268;
        public static final int zoomage_translatable = 2130904269;
        public static final int zoomage_zoomable = 2130904270;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int bottom = 2131034146;
        public static final int brown = 2131034153;
        public static final int ic_launcher_background = 2131034223;
        public static final int light_grey = 2131034224;
        public static final int main_bg = 2131034552;
        public static final int pink = 2131034714;
        public static final int purchase_bg = 2131034723;
        public static final int purple_200 = 2131034724;
        public static final int purple_500 = 2131034725;
        public static final int purple_700 = 2131034726;
        public static final int seek_unpress = 2131034733;
        public static final int sub_text = 2131034734;
        public static final int tab_press_text_color = 2131034741;
        public static final int teal_200 = 2131034742;
        public static final int teal_700 = 2131034743;
        public static final int top_txt = 2131034746;
        public static final int transparent = 2131034747;
        public static final int white = 2131034748;

        private color() {
        }
    }

    public static final class dimen {
        public static final int header_height = 2131100457;
        public static final int spacing = 2131100922;
        public static final int spacing_xlarge = 2131100923;
        public static final int status_bar_height = 2131100924;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int amaro_map = 2131165300;
        public static final int bg_button = 2131165303;
        public static final int bg_circle = 2131165304;
        public static final int bg_color = 2131165305;
        public static final int bg_main = 2131165306;
        public static final int bg_splash = 2131165307;
        public static final int bg_splash2 = 2131165308;
        public static final int bg_stroke = 2131165309;
        public static final int bg_transparent = 2131165310;
        public static final int blackboard = 2131165311;
        public static final int blackboard_1024 = 2131165312;
        public static final int brannan_blowout = 2131165313;
        public static final int brannan_contrast = 2131165314;
        public static final int brannan_luma = 2131165315;
        public static final int brannan_process = 2131165316;
        public static final int brannan_screen = 2131165317;
        public static final int camera = 2131165326;
        public static final int color_picker = 2131165327;
        public static final int delete = 2131165347;
        public static final int demof = 2131165348;
        public static final int early_bird_curves = 2131165354;
        public static final int earlybird_blowout = 2131165355;
        public static final int earlybird_curves = 2131165356;
        public static final int earlybird_map = 2131165357;
        public static final int earlybird_overlay_map = 2131165358;
        public static final int edge_burn = 2131165359;
        public static final int filter = 2131165360;
        public static final int filter_frm = 2131165361;
        public static final int hefe_gradient_map = 2131165364;
        public static final int hefe_map = 2131165365;
        public static final int hefe_metal = 2131165366;
        public static final int hefe_soft_light = 2131165367;
        public static final int hudson_background = 2131165368;
        public static final int hudson_map = 2131165369;
        public static final int ic_checkmark_white = 2131165370;
        public static final int ic_cross_white = 2131165372;
        public static final int ic_launcher_background = 2131165374;
        public static final int ic_launcher_foreground = 2131165375;
        public static final int ic_lock = 2131165376;
        public static final int ic_rotate_left_black_24dp = 2131165384;
        public static final int ic_rotate_right_black_24dp = 2131165385;
        public static final int icon_back = 2131165386;
        public static final int icon_cancel = 2131165387;
        public static final int icon_check = 2131165388;
        public static final int icon_delete = 2131165389;
        public static final int icon_filters = 2131165390;
        public static final int icon_flip = 2131165391;
        public static final int icon_frames = 2131165392;
        public static final int icon_home = 2131165393;
        public static final int icon_main = 2131165394;
        public static final int icon_rate = 2131165395;
        public static final int icon_save = 2131165396;
        public static final int icon_share = 2131165397;
        public static final int icon_stickers = 2131165398;
        public static final int icon_text = 2131165399;
        public static final int inkwell_map = 2131165400;
        public static final int kelvin_map = 2131165401;
        public static final int lomo_map = 2131165402;
        public static final int main_camera = 2131165411;
        public static final int main_gallery = 2131165412;
        public static final int main_my_album = 2131165413;
        public static final int main_rate = 2131165414;
        public static final int main_share = 2131165415;
        public static final int nashville_map = 2131165463;
        public static final int nblowout = 2131165465;
        public static final int nmap = 2131165466;
        public static final int overlay_map = 2131165479;
        public static final int piclist_icon_default = 2131165480;
        public static final int purchase_btn = 2131165481;
        public static final int rate = 2131165482;
        public static final int right_arrow = 2131165483;
        public static final int rise_map = 2131165484;
        public static final int s_cancel = 2131165485;
        public static final int s_edit = 2131165486;
        public static final int s_email = 2131165487;
        public static final int s_fb = 2131165488;
        public static final int s_insta = 2131165489;
        public static final int s_msg = 2131165490;
        public static final int s_resize = 2131165491;
        public static final int s_share = 2131165492;
        public static final int s_tely = 2131165493;
        public static final int s_twit = 2131165494;
        public static final int s_wapp = 2131165495;
        public static final int save = 2131165496;
        public static final int select = 2131165497;
        public static final int selected = 2131165498;
        public static final int sflip = 2131165499;
        public static final int shareus = 2131165500;
        public static final int sierra_map = 2131165501;
        public static final int sierra_vignette = 2131165502;
        public static final int soft_light = 2131165503;
        public static final int sp_bg = 2131165504;
        public static final int sp_icon = 2131165505;
        public static final int stop = 2131165506;
        public static final int subs_btn = 2131165507;
        public static final int subs_done = 2131165508;
        public static final int sutro_curves = 2131165509;
        public static final int sutro_edge_burn = 2131165510;
        public static final int sutro_metal = 2131165511;
        public static final int t_icon_bg = 2131165512;
        public static final int tab_press = 2131165513;
        public static final int toaster_color_shift = 2131165515;
        public static final int toaster_curves = 2131165516;
        public static final int toaster_metal = 2131165517;
        public static final int toaster_overlay_map_warm = 2131165518;
        public static final int toaster_soft_light = 2131165519;
        public static final int valencia_gradient_map = 2131165522;
        public static final int valencia_map = 2131165523;
        public static final int vignette_map = 2131165524;
        public static final int walden_map = 2131165525;
        public static final int wav0 = 2131165526;
        public static final int xpro_map = 2131165527;

        private drawable() {
        }
    }

    public static final class font {
        public static final int showcard_gothic = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int ALWAYS = 2131296257;
        public static final int NEVER = 2131296263;
        public static final int OVER = 2131296265;
        public static final int UNDER = 2131296273;
        public static final int ad_advertiser = 2131296330;
        public static final int ad_app_icon = 2131296331;
        public static final int ad_body = 2131296332;
        public static final int ad_call_to_action = 2131296333;
        public static final int ad_headline = 2131296334;
        public static final int ad_media = 2131296335;
        public static final int ad_price = 2131296336;
        public static final int ad_stars = 2131296337;
        public static final int ad_store = 2131296338;
        public static final int ads_layout = 2131296342;
        public static final int albumList = 2131296343;
        public static final int animationView = 2131296351;
        public static final int back = 2131296362;
        public static final int bannerAd = 2131296363;
        public static final int btnBack = 2131296380;
        public static final int btnDelete = 2131296381;
        public static final int btnDone = 2131296382;
        public static final int btnFacebook = 2131296383;
        public static final int btnGmail = 2131296384;
        public static final int btnHome = 2131296385;
        public static final int btnInstagram = 2131296386;
        public static final int btnMessage = 2131296387;
        public static final int btnShareMore = 2131296388;
        public static final int btnTelegram = 2131296389;
        public static final int btnTwitter = 2131296390;
        public static final int btnWhatsApp = 2131296391;
        public static final int buTV = 2131296392;
        public static final int cameraBtn = 2131296396;
        public static final int circle = 2131296410;
        public static final int circle_square = 2131296412;
        public static final int click = 2131296414;
        public static final int colorIV = 2131296420;
        public static final int colorTV = 2131296421;
        public static final int creationBtn = 2131296434;
        public static final int creationIV = 2131296435;
        public static final int custom = 2131296437;
        public static final int deleteIV = 2131296446;
        public static final int filterIV = 2131296490;
        public static final int filterLay = 2131296491;
        public static final int filterRV = 2131296492;
        public static final int fit_image = 2131296498;
        public static final int flipHorIV = 2131296501;
        public static final int flipLay = 2131296502;
        public static final int flipVerIV = 2131296503;
        public static final int fontTV = 2131296505;
        public static final int footer = 2131296506;
        public static final int frameIV = 2131296509;
        public static final int frameLayout = 2131296510;
        public static final int frame_frame = 2131296511;
        public static final int framesLay = 2131296512;
        public static final int framesRV = 2131296513;
        public static final int framesTab = 2131296514;
        public static final int framesVP = 2131296515;
        public static final int free = 2131296516;
        public static final int galleryBtn = 2131296519;
        public static final int gridViewAlbum = 2131296530;
        public static final int gridViewColor = 2131296531;
        public static final int gridViewFont = 2131296532;
        public static final int gridViewListAlbum = 2131296533;
        public static final int guideline = 2131296537;
        public static final int header = 2131296539;
        public static final int horizontalScrollView = 2131296545;
        public static final int iconNext = 2131296548;
        public static final int icon_album = 2131296549;
        public static final int imageItem = 2131296556;
        public static final int imgView = 2131296557;
        public static final int importedImage = 2131296559;
        public static final int keyboardTV = 2131296569;
        public static final int layoutBottom = 2131296572;
        public static final int layoutListItemSelect = 2131296573;
        public static final int layoutRoot = 2131296574;
        public static final int listView1 = 2131296583;
        public static final int loader = 2131296585;
        public static final int lockIV = 2131296586;
        public static final int mainFrameLayout = 2131296588;
        public static final int mainIV = 2131296589;
        public static final int monthSUBS = 2131296616;
        public static final int name_album = 2131296648;
        public static final int nativeAd = 2131296649;
        public static final int not_show = 2131296665;
        public static final int or = 2131296672;
        public static final int path_album = 2131296685;
        public static final int popClose = 2131296689;
        public static final int progress = 2131296693;
        public static final int rImgResize = 2131296696;
        public static final int rImgSeek = 2131296697;
        public static final int rateBtn = 2131296699;
        public static final int ratio_16_9 = 2131296701;
        public static final int ratio_3_4 = 2131296702;
        public static final int ratio_4_3 = 2131296703;
        public static final int ratio_9_16 = 2131296704;
        public static final int recyclerviewFont = 2131296706;
        public static final int relative = 2131296707;
        public static final int restore = 2131296709;
        public static final int save = 2131296718;
        public static final int save_transparent = 2131296721;
        public static final int selectIV = 2131296740;
        public static final int setCircleFrame = 2131296744;
        public static final int shareUsBtn = 2131296745;
        public static final int show_always = 2131296752;
        public static final int show_on_touch = 2131296753;
        public static final int square = 2131296771;
        public static final int stick_frame = 2131296782;
        public static final int stickerLay = 2131296783;
        public static final int stickerTab = 2131296784;
        public static final int stickerVP = 2131296785;
        public static final int stickersRV = 2131296786;
        public static final int t_FlipIV = 2131296793;
        public static final int t_filterIV = 2131296794;
        public static final int t_framesIV = 2131296795;
        public static final int t_rotateIV = 2131296796;
        public static final int t_stickerIV = 2131296797;
        public static final int t_textIV = 2131296798;
        public static final int topBar = 2131296836;
        public static final int topIV = 2131296837;
        public static final int tv = 2131296848;
        public static final int txt1 = 2131296849;
        public static final int txt2 = 2131296850;
        public static final int txt3 = 2131296851;
        public static final int txt4 = 2131296852;
        public static final int txtSticker = 2131296853;
        public static final int txtTotalImage = 2131296854;
        public static final int txtY1 = 2131296855;
        public static final int txtY11 = 2131296856;
        public static final int txtY21 = 2131296857;
        public static final int txtY22 = 2131296858;
        public static final int unlock = 2131296862;
        public static final int yearSUBS = 2131296884;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_creation = 2131492892;
        public static final int activity_dpeditor = 2131492893;
        public static final int activity_image_picker = 2131492894;
        public static final int activity_main = 2131492895;
        public static final int activity_purchase = 2131492896;
        public static final int activity_share = 2131492897;
        public static final int activity_splash = 2131492898;
        public static final int ad_unified_new = 2131492899;
        public static final int color_item = 2131492902;
        public static final int creation_item = 2131492903;
        public static final int filter_item = 2131492921;
        public static final int fontgrid_lay = 2131492922;
        public static final int fragment_bottom_sheet_dialog = 2131492923;
        public static final int fragment_frames = 2131492924;
        public static final int fragment_progress_dialog = 2131492925;
        public static final int fragment_stickers = 2131492926;
        public static final int frame_item = 2131492927;
        public static final int frame_tab = 2131492928;
        public static final int neev_list = 2131492977;
        public static final int piclist_item_selected = 2131492984;
        public static final int piclist_row_album = 2131492985;
        public static final int piclist_row_list_album = 2131492986;
        public static final int popup = 2131492987;
        public static final int textgrid_lay = 2131492993;

        private layout() {
        }
    }

    public static final class menu {
        public static final int save_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int loader_anim = 2131820544;
        public static final int unlock_anim = 2131820545;

        private raw() {
        }
    }

    public static final class string {
        public static final int ads_message = 2131886107;
        public static final int app_id_admob = 2131886109;
        public static final int app_name = 2131886110;
        public static final int banner_id_admob = 2131886112;
        public static final int color = 2131886123;
        public static final int directory = 2131886143;
        public static final int double_click_input_text = 2131886144;
        public static final int enter_text = 2131886145;
        public static final int font = 2131886154;
        public static final int gallery = 2131886155;
        public static final int interstial_id_admob = 2131886158;
        public static final int keyboard = 2131886160;
        public static final int my_album = 2131886248;
        public static final int native_id_admob = 2131886249;
        public static final int no = 2131886250;
        public static final int open_id_admob = 2131886258;
        public static final int over_text_limit = 2131886259;
        public static final int reward_id_admob = 2131886265;
        public static final int text_images = 2131886275;
        public static final int yes = 2131886276;

        private string() {
        }
    }

    public static final class style {
        public static final int TextBelowImage = 2131952101;
        public static final int Theme_DPMaker = 2131952124;
        public static final int WindowTransition = 2131952669;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int provider_paths = 2132082691;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int CustomTextView_fontName = 0;
        public static final int StickerView_borderAlpha = 0;
        public static final int StickerView_borderColor = 1;
        public static final int StickerView_bringToFrontCurrentSticker = 2;
        public static final int StickerView_showBorder = 3;
        public static final int StickerView_showIcons = 4;
        public static final int TextViewCustom_custom_fonts = 0;
        public static final int TextViewOutline_android_shadowColor = 0;
        public static final int TextViewOutline_android_shadowDx = 1;
        public static final int TextViewOutline_android_shadowDy = 2;
        public static final int TextViewOutline_android_shadowRadius = 3;
        public static final int TextViewOutline_outlineColor = 4;
        public static final int TextViewOutline_outlineSize = 5;
        public static final int TintableImageView_tint1 = 0;
        public static final int ZoomageView_zoomage_animateOnReset = 0;
        public static final int ZoomageView_zoomage_autoCenter = 1;
        public static final int ZoomageView_zoomage_autoResetMode = 2;
        public static final int ZoomageView_zoomage_doubleTapToZoom = 3;
        public static final int ZoomageView_zoomage_doubleTapToZoomScaleFactor = 4;
        public static final int ZoomageView_zoomage_maxScale = 5;
        public static final int ZoomageView_zoomage_minScale = 6;
        public static final int ZoomageView_zoomage_restrictBounds = 7;
        public static final int ZoomageView_zoomage_translatable = 8;
        public static final int ZoomageView_zoomage_zoomable = 9;
        public static final int scv_CropImageView_scv_animation_duration = 0;
        public static final int scv_CropImageView_scv_animation_enabled = 1;
        public static final int scv_CropImageView_scv_background_color = 2;
        public static final int scv_CropImageView_scv_crop_enabled = 3;
        public static final int scv_CropImageView_scv_crop_mode = 4;
        public static final int scv_CropImageView_scv_frame_color = 5;
        public static final int scv_CropImageView_scv_frame_stroke_weight = 6;
        public static final int scv_CropImageView_scv_guide_color = 7;
        public static final int scv_CropImageView_scv_guide_show_mode = 8;
        public static final int scv_CropImageView_scv_guide_stroke_weight = 9;
        public static final int scv_CropImageView_scv_handle_color = 10;
        public static final int scv_CropImageView_scv_handle_shadow_enabled = 11;
        public static final int scv_CropImageView_scv_handle_show_mode = 12;
        public static final int scv_CropImageView_scv_handle_size = 13;
        public static final int scv_CropImageView_scv_img_src = 14;
        public static final int scv_CropImageView_scv_initial_frame_scale = 15;
        public static final int scv_CropImageView_scv_min_frame_size = 16;
        public static final int scv_CropImageView_scv_overlay_color = 17;
        public static final int scv_CropImageView_scv_touch_padding = 18;
        public static final int[] CustomTextView = {com.evmenex.kawaiiframes.R.attr.fontName};
        public static final int[] StickerView = {com.evmenex.kawaiiframes.R.attr.borderAlpha, com.evmenex.kawaiiframes.R.attr.borderColor, com.evmenex.kawaiiframes.R.attr.bringToFrontCurrentSticker, com.evmenex.kawaiiframes.R.attr.showBorder, com.evmenex.kawaiiframes.R.attr.showIcons};
        public static final int[] TextViewCustom = {com.evmenex.kawaiiframes.R.attr.custom_fonts};
        public static final int[] TextViewOutline = {android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, com.evmenex.kawaiiframes.R.attr.outlineColor, com.evmenex.kawaiiframes.R.attr.outlineSize};
        public static final int[] TintableImageView = {com.evmenex.kawaiiframes.R.attr.tint1};
        public static final int[] ZoomageView = {com.evmenex.kawaiiframes.R.attr.zoomage_animateOnReset, com.evmenex.kawaiiframes.R.attr.zoomage_autoCenter, com.evmenex.kawaiiframes.R.attr.zoomage_autoResetMode, com.evmenex.kawaiiframes.R.attr.zoomage_doubleTapToZoom, com.evmenex.kawaiiframes.R.attr.zoomage_doubleTapToZoomScaleFactor, com.evmenex.kawaiiframes.R.attr.zoomage_maxScale, com.evmenex.kawaiiframes.R.attr.zoomage_minScale, com.evmenex.kawaiiframes.R.attr.zoomage_restrictBounds, com.evmenex.kawaiiframes.R.attr.zoomage_translatable, com.evmenex.kawaiiframes.R.attr.zoomage_zoomable};
        public static final int[] scv_CropImageView = {com.evmenex.kawaiiframes.R.attr.scv_animation_duration, com.evmenex.kawaiiframes.R.attr.scv_animation_enabled, com.evmenex.kawaiiframes.R.attr.scv_background_color, com.evmenex.kawaiiframes.R.attr.scv_crop_enabled, com.evmenex.kawaiiframes.R.attr.scv_crop_mode, com.evmenex.kawaiiframes.R.attr.scv_frame_color, com.evmenex.kawaiiframes.R.attr.scv_frame_stroke_weight, com.evmenex.kawaiiframes.R.attr.scv_guide_color, com.evmenex.kawaiiframes.R.attr.scv_guide_show_mode, com.evmenex.kawaiiframes.R.attr.scv_guide_stroke_weight, com.evmenex.kawaiiframes.R.attr.scv_handle_color, com.evmenex.kawaiiframes.R.attr.scv_handle_shadow_enabled, com.evmenex.kawaiiframes.R.attr.scv_handle_show_mode, com.evmenex.kawaiiframes.R.attr.scv_handle_size, com.evmenex.kawaiiframes.R.attr.scv_img_src, com.evmenex.kawaiiframes.R.attr.scv_initial_frame_scale, com.evmenex.kawaiiframes.R.attr.scv_min_frame_size, com.evmenex.kawaiiframes.R.attr.scv_overlay_color, com.evmenex.kawaiiframes.R.attr.scv_touch_padding};

        private styleable() {
        }
    }
}
