package com.zalratra.yellibplayservice;

public final class R {
  public static final class attr {
    public static final int buttonSize=0x7f03004b;
    public static final int circleCrop=0x7f030052;
    public static final int colorScheme=0x7f030063;
    public static final int font=0x7f030097;
    public static final int fontProviderAuthority=0x7f030099;
    public static final int fontProviderCerts=0x7f03009a;
    public static final int fontProviderFetchStrategy=0x7f03009b;
    public static final int fontProviderFetchTimeout=0x7f03009c;
    public static final int fontProviderPackage=0x7f03009d;
    public static final int fontProviderQuery=0x7f03009e;
    public static final int fontStyle=0x7f03009f;
    public static final int fontWeight=0x7f0300a0;
    public static final int imageAspectRatio=0x7f0300b0;
    public static final int imageAspectRatioAdjust=0x7f0300b1;
    public static final int scopeUris=0x7f0300fd;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f040000;
  }
  public static final class color {
    public static final int common_google_signin_btn_text_dark=0x7f050044;
    public static final int common_google_signin_btn_text_dark_default=0x7f050045;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f050046;
    public static final int common_google_signin_btn_text_dark_focused=0x7f050047;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f050048;
    public static final int common_google_signin_btn_text_light=0x7f050049;
    public static final int common_google_signin_btn_text_light_default=0x7f05004a;
    public static final int common_google_signin_btn_text_light_disabled=0x7f05004b;
    public static final int common_google_signin_btn_text_light_focused=0x7f05004c;
    public static final int common_google_signin_btn_text_light_pressed=0x7f05004d;
    public static final int common_google_signin_btn_tint=0x7f05004e;
    public static final int notification_action_color_filter=0x7f05006f;
    public static final int notification_icon_bg_color=0x7f050070;
    public static final int notification_material_background_media_default_color=0x7f050071;
    public static final int primary_text_default_material_dark=0x7f050076;
    public static final int ripple_material_light=0x7f05007b;
    public static final int secondary_text_default_material_dark=0x7f05007c;
    public static final int secondary_text_default_material_light=0x7f05007d;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f06004d;
    public static final int compat_button_inset_vertical_material=0x7f06004e;
    public static final int compat_button_padding_horizontal_material=0x7f06004f;
    public static final int compat_button_padding_vertical_material=0x7f060050;
    public static final int compat_control_corner_material=0x7f060051;
    public static final int notification_action_icon_size=0x7f060087;
    public static final int notification_action_text_size=0x7f060088;
    public static final int notification_big_circle_margin=0x7f060089;
    public static final int notification_content_margin_start=0x7f06008a;
    public static final int notification_large_icon_height=0x7f06008b;
    public static final int notification_large_icon_width=0x7f06008c;
    public static final int notification_main_column_padding_top=0x7f06008d;
    public static final int notification_media_narrow_margin=0x7f06008e;
    public static final int notification_right_icon_size=0x7f06008f;
    public static final int notification_right_side_padding_top=0x7f060090;
    public static final int notification_small_icon_background_padding=0x7f060091;
    public static final int notification_small_icon_size_as_large=0x7f060092;
    public static final int notification_subtext_size=0x7f060093;
    public static final int notification_top_pad=0x7f060094;
    public static final int notification_top_pad_large_text=0x7f060095;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone=0x7f07005b;
    public static final int common_google_signin_btn_icon_dark=0x7f07005c;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f07005d;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f07005e;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f07005f;
    public static final int common_google_signin_btn_icon_disabled=0x7f070060;
    public static final int common_google_signin_btn_icon_light=0x7f070061;
    public static final int common_google_signin_btn_icon_light_focused=0x7f070062;
    public static final int common_google_signin_btn_icon_light_normal=0x7f070063;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f070064;
    public static final int common_google_signin_btn_text_dark=0x7f070065;
    public static final int common_google_signin_btn_text_dark_focused=0x7f070066;
    public static final int common_google_signin_btn_text_dark_normal=0x7f070067;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f070068;
    public static final int common_google_signin_btn_text_disabled=0x7f070069;
    public static final int common_google_signin_btn_text_light=0x7f07006a;
    public static final int common_google_signin_btn_text_light_focused=0x7f07006b;
    public static final int common_google_signin_btn_text_light_normal=0x7f07006c;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f07006d;
    public static final int googleg_disabled_color_18=0x7f070078;
    public static final int googleg_standard_color_18=0x7f070079;
    public static final int ic_plusone_medium_off_client=0x7f070089;
    public static final int ic_plusone_small_off_client=0x7f07008a;
    public static final int ic_plusone_standard_off_client=0x7f07008b;
    public static final int ic_plusone_tall_off_client=0x7f07008c;
    public static final int notification_action_background=0x7f070093;
    public static final int notification_bg=0x7f070094;
    public static final int notification_bg_low=0x7f070095;
    public static final int notification_bg_low_normal=0x7f070096;
    public static final int notification_bg_low_pressed=0x7f070097;
    public static final int notification_bg_normal=0x7f070098;
    public static final int notification_bg_normal_pressed=0x7f070099;
    public static final int notification_icon_background=0x7f07009a;
    public static final int notification_template_icon_bg=0x7f07009b;
    public static final int notification_template_icon_low_bg=0x7f07009c;
    public static final int notification_tile_bg=0x7f07009d;
    public static final int notify_panel_notification_icon_bg=0x7f07009e;
  }
  public static final class id {
    public static final int action0=0x7f080006;
    public static final int action_container=0x7f08000e;
    public static final int action_divider=0x7f080010;
    public static final int action_image=0x7f080011;
    public static final int action_text=0x7f080019;
    public static final int actions=0x7f08001a;
    public static final int adjust_height=0x7f08001d;
    public static final int adjust_width=0x7f08001e;
    public static final int async=0x7f08002a;
    public static final int auto=0x7f08002b;
    public static final int blocking=0x7f08002d;
    public static final int cancel_action=0x7f080033;
    public static final int chronometer=0x7f080038;
    public static final int dark=0x7f080048;
    public static final int end_padder=0x7f080053;
    public static final int forever=0x7f08005d;
    public static final int icon=0x7f080061;
    public static final int icon_group=0x7f080062;
    public static final int icon_only=0x7f080063;
    public static final int info=0x7f08006e;
    public static final int italic=0x7f08006f;
    public static final int light=0x7f08007f;
    public static final int line1=0x7f080080;
    public static final int line3=0x7f080081;
    public static final int media_actions=0x7f080093;
    public static final int none=0x7f08009a;
    public static final int normal=0x7f08009b;
    public static final int notification_background=0x7f08009c;
    public static final int notification_main_column=0x7f08009d;
    public static final int notification_main_column_container=0x7f08009e;
    public static final int right_icon=0x7f0800a9;
    public static final int right_side=0x7f0800aa;
    public static final int standard=0x7f0800d6;
    public static final int status_bar_latest_event_content=0x7f0800d8;
    public static final int text=0x7f0800dd;
    public static final int text2=0x7f0800de;
    public static final int time=0x7f0800f7;
    public static final int title=0x7f0800f8;
    public static final int wide=0x7f080122;
  }
  public static final class integer {
    public static final int cancel_button_image_alpha=0x7f090004;
    public static final int google_play_services_version=0x7f090007;
    public static final int status_bar_notification_info_maxnum=0x7f09000a;
  }
  public static final class layout {
    public static final int notification_action=0x7f0a0038;
    public static final int notification_action_tombstone=0x7f0a0039;
    public static final int notification_media_action=0x7f0a003a;
    public static final int notification_media_cancel_action=0x7f0a003b;
    public static final int notification_template_big_media=0x7f0a003c;
    public static final int notification_template_big_media_custom=0x7f0a003d;
    public static final int notification_template_big_media_narrow=0x7f0a003e;
    public static final int notification_template_big_media_narrow_custom=0x7f0a003f;
    public static final int notification_template_custom_big=0x7f0a0040;
    public static final int notification_template_icon_group=0x7f0a0041;
    public static final int notification_template_lines_media=0x7f0a0042;
    public static final int notification_template_media=0x7f0a0043;
    public static final int notification_template_media_custom=0x7f0a0044;
    public static final int notification_template_part_chronometer=0x7f0a0045;
    public static final int notification_template_part_time=0x7f0a0046;
  }
  public static final class string {
    public static final int app_misconfigured=0x7f0d002c;
    public static final int app_name=0x7f0d002d;
    public static final int common_google_play_services_enable_button=0x7f0d0032;
    public static final int common_google_play_services_enable_text=0x7f0d0033;
    public static final int common_google_play_services_enable_title=0x7f0d0034;
    public static final int common_google_play_services_install_button=0x7f0d0035;
    public static final int common_google_play_services_install_text=0x7f0d0036;
    public static final int common_google_play_services_install_title=0x7f0d0037;
    public static final int common_google_play_services_notification_channel_name=0x7f0d0038;
    public static final int common_google_play_services_notification_ticker=0x7f0d0039;
    public static final int common_google_play_services_unknown_issue=0x7f0d003a;
    public static final int common_google_play_services_unsupported_text=0x7f0d003b;
    public static final int common_google_play_services_update_button=0x7f0d003c;
    public static final int common_google_play_services_update_text=0x7f0d003d;
    public static final int common_google_play_services_update_title=0x7f0d003e;
    public static final int common_google_play_services_updating_text=0x7f0d003f;
    public static final int common_google_play_services_wear_update_text=0x7f0d0040;
    public static final int common_open_on_phone=0x7f0d0041;
    public static final int common_signin_button_text=0x7f0d0042;
    public static final int common_signin_button_text_long=0x7f0d0043;
    public static final int gamehelper_app_misconfigured=0x7f0d0049;
    public static final int gamehelper_license_failed=0x7f0d004a;
    public static final int gamehelper_sign_in_failed=0x7f0d004c;
    public static final int gamehelper_unknown_error=0x7f0d004d;
    public static final int license_failed=0x7f0d0079;
    public static final int sign_in_failed=0x7f0d0090;
    public static final int signin_other_error=0x7f0d0091;
    public static final int status_bar_notification_info_overflow=0x7f0d0098;
    public static final int unknown_error=0x7f0d00a9;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f0e00f5;
    public static final int TextAppearance_Compat_Notification_Info=0x7f0e00f6;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0e00f7;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f0e00f8;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0e00f9;
    public static final int TextAppearance_Compat_Notification_Media=0x7f0e00fa;
    public static final int TextAppearance_Compat_Notification_Time=0x7f0e00fb;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0e00fc;
    public static final int TextAppearance_Compat_Notification_Title=0x7f0e00fd;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0e00fe;
    public static final int Widget_Compat_NotificationActionContainer=0x7f0e0175;
    public static final int Widget_Compat_NotificationActionText=0x7f0e0176;
  }
  public static final class styleable {
    public static final int[] FontFamily={
      0x7f030099, 0x7f03009a, 0x7f03009b, 0x7f03009c,
      0x7f03009d, 0x7f03009e
    };
    public static final int[] FontFamilyFont={
      0x1010532, 0x1010533, 0x101053f, 0x7f030097,
      0x7f03009f, 0x7f0300a0
    };
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_font=3;
    public static final int FontFamilyFont_fontStyle=4;
    public static final int FontFamilyFont_fontWeight=5;
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;
    public static final int[] LoadingImageView={
      0x7f030052, 0x7f0300b0, 0x7f0300b1
    };
    public static final int LoadingImageView_circleCrop=0;
    public static final int LoadingImageView_imageAspectRatio=1;
    public static final int LoadingImageView_imageAspectRatioAdjust=2;
    public static final int[] SignInButton={
      0x7f03004b, 0x7f030063, 0x7f0300fd
    };
    public static final int SignInButton_buttonSize=0;
    public static final int SignInButton_colorScheme=1;
    public static final int SignInButton_scopeUris=2;
  }
}
