/*
 * Maps Android layout resources to data binding classes. A static table turns each R.layout id
 * into a dense local number from 1 to 55. The two getDataBinder overloads switch on that number,
 * check the root view's tag string against the one tag that layout accepts, and construct the
 * matching binding. They throw when the tag is missing or differs. getLayoutId goes the other way,
 * from tag string back to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names
 * the seven bindable variable ids kept in InnerBrLookup; every table is filled in a static
 * initializer before any method can read it.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrario.bl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides DataBinderMapper. A null or 0 result tells the caller the layout or tag is not in this
 * mapper's tables. A thrown exception means the layout is known here but the inflated root carries
 * no tag or the wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "layout not in this table". They run densely from 1 to 55 in
   * alphabetical order of the layout names, and each one is a case label in the single-view
   * switch.
   */
  public static final int LAYOUT_DIALOGBOOKMEETING = 1;

  public static final int LAYOUT_DIALOGCOMMON = 2;

  public static final int LAYOUT_DIALOGDATEPICKER = 3;

  public static final int LAYOUT_DIALOGSERVERMATURE = 4;

  public static final int LAYOUT_DIALOGUNADDBUSSINESS = 5;

  public static final int LAYOUT_DIALOGUPDATE = 6;

  public static final int LAYOUT_FRAGMENTALERTHEADER = 7;

  public static final int LAYOUT_FRAGMENTALERTPASSWORD = 8;

  public static final int LAYOUT_FRAGMENTALERTPHONE = 9;

  public static final int LAYOUT_FRAGMENTALERTUSERNAME = 10;

  public static final int LAYOUT_FRAGMENTAUTHENTICATION = 11;

  public static final int LAYOUT_FRAGMENTBINDPHONE = 12;

  public static final int LAYOUT_FRAGMENTBINGOWEB = 13;

  public static final int LAYOUT_FRAGMENTBUSINESSINFO = 14;

  public static final int LAYOUT_FRAGMENTCHANGEEMAIL = 15;

  public static final int LAYOUT_FRAGMENTCHANGEMEETING = 16;

  public static final int LAYOUT_FRAGMENTCHANGEPHONE = 17;

  public static final int LAYOUT_FRAGMENTCREATEMEETING = 18;

  public static final int LAYOUT_FRAGMENTDOWNLOADFILE = 19;

  public static final int LAYOUT_FRAGMENTFEEDBACK = 20;

  public static final int LAYOUT_FRAGMENTFILELIST = 21;

  public static final int LAYOUT_FRAGMENTFORGETEMAILPASSWORD = 22;

  public static final int LAYOUT_FRAGMENTFORGETPASSWORD = 23;

  public static final int LAYOUT_FRAGMENTFULLSCREEN = 24;

  public static final int LAYOUT_FRAGMENTGETPHONECODE = 25;

  public static final int LAYOUT_FRAGMENTHEADERINFO = 26;

  public static final int LAYOUT_FRAGMENTHOME = 27;

  public static final int LAYOUT_FRAGMENTIMAGESHOW = 28;

  public static final int LAYOUT_FRAGMENTJOINMEETING = 29;

  public static final int LAYOUT_FRAGMENTLANGUAGESETTING = 30;

  public static final int LAYOUT_FRAGMENTLEADINGOUTFILE = 31;

  public static final int LAYOUT_FRAGMENTLIVEROOM = 32;

  public static final int LAYOUT_FRAGMENTLOGIN = 33;

  public static final int LAYOUT_FRAGMENTLOGINCAPTCHA = 34;

  public static final int LAYOUT_FRAGMENTLOGINEMAIL = 35;

  public static final int LAYOUT_FRAGMENTLOGINPHONE = 36;

  public static final int LAYOUT_FRAGMENTMEETINGDETAIL = 37;

  public static final int LAYOUT_FRAGMENTMEETINGEDIT = 38;

  public static final int LAYOUT_FRAGMENTMEETINGLIST = 39;

  public static final int LAYOUT_FRAGMENTMEMBERADMIN = 40;

  public static final int LAYOUT_FRAGMENTMINE = 41;

  public static final int LAYOUT_FRAGMENTONGOINGMEETING = 42;

  public static final int LAYOUT_FRAGMENTPERSIONALSETTINGS = 43;

  public static final int LAYOUT_FRAGMENTREGISTEREMAIL = 44;

  public static final int LAYOUT_FRAGMENTREGISTERPHONE = 45;

  public static final int LAYOUT_FRAGMENTROOMGRID = 46;

  public static final int LAYOUT_FRAGMENTROOMLINEAR = 47;

  public static final int LAYOUT_FRAGMENTSERVERMESSAGENOTICE = 48;

  public static final int LAYOUT_FRAGMENTSETTINGS = 49;

  public static final int LAYOUT_FRAGMENTTRANSLATEDTEXT = 50;

  public static final int LAYOUT_FRAGMENTVERSIONINFO = 51;

  public static final int LAYOUT_FRAGMENTWRITEIDENTIFYCODE = 52;

  public static final int LAYOUT_LAYOUTSETTINGS = 53;

  /**
   * A single-root layout: its binding is built from one View, so unlike its neighbours
   * LAYOUT_LAYOUTSETTINGS and LAYOUT_VIEWROOMPREVIEW it has no case in the View[] overload.
   */
  public static final int LAYOUT_SIMPLESPINNERITEM = 54;

  /**
   * Highest local number. Both lookup tables are created with 55 to match, but that number is only
   * an initial capacity, so adding a layout grows them rather than failing.
   */
  public static final int LAYOUT_VIEWROOMPREVIEW = 55;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above. It must be declared before
   * the static block that fills it, because Java runs static initializers in textual order and
   * rejects a forward read of the field by its simple name.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each row ties one R.layout id to its local number. If a layout is left out here,
    // getDataBinder returns null for it even though a case exists below. The same layout must also
    // appear in InnerLayoutIdLookup, keyed by the exact tag text the switch compares.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_meeting, LAYOUT_DIALOGBOOKMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_mature, LAYOUT_DIALOGSERVERMATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_un_add_bussiness, LAYOUT_DIALOGUNADDBUSSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_header, LAYOUT_FRAGMENTALERTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_password, LAYOUT_FRAGMENTALERTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_phone, LAYOUT_FRAGMENTALERTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_username, LAYOUT_FRAGMENTALERTUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication, LAYOUT_FRAGMENTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bingo_web, LAYOUT_FRAGMENTBINGOWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_info, LAYOUT_FRAGMENTBUSINESSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_email, LAYOUT_FRAGMENTCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_meeting, LAYOUT_FRAGMENTCHANGEMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_phone, LAYOUT_FRAGMENTCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_meeting, LAYOUT_FRAGMENTCREATEMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_file, LAYOUT_FRAGMENTDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_back, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_list, LAYOUT_FRAGMENTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_email_password, LAYOUT_FRAGMENTFORGETEMAILPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fullscreen, LAYOUT_FRAGMENTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_phone_code, LAYOUT_FRAGMENTGETPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header_info, LAYOUT_FRAGMENTHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_show, LAYOUT_FRAGMENTIMAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_meeting, LAYOUT_FRAGMENTJOINMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_setting, LAYOUT_FRAGMENTLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leading_out_file, LAYOUT_FRAGMENTLEADINGOUTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_room, LAYOUT_FRAGMENTLIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_captcha, LAYOUT_FRAGMENTLOGINCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_email, LAYOUT_FRAGMENTLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_detail, LAYOUT_FRAGMENTMEETINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_edit, LAYOUT_FRAGMENTMEETINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_list, LAYOUT_FRAGMENTMEETINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_admin, LAYOUT_FRAGMENTMEMBERADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ongoing_meeting, LAYOUT_FRAGMENTONGOINGMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_persional_settings, LAYOUT_FRAGMENTPERSIONALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_email, LAYOUT_FRAGMENTREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_phone, LAYOUT_FRAGMENTREGISTERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_grid, LAYOUT_FRAGMENTROOMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_linear, LAYOUT_FRAGMENTROOMLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server_message_notice, LAYOUT_FRAGMENTSERVERMESSAGENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translated_text, LAYOUT_FRAGMENTTRANSLATEDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_version_info, LAYOUT_FRAGMENTVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_identify_code, LAYOUT_FRAGMENTWRITEIDENTIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings, LAYOUT_LAYOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_spinner_item, LAYOUT_SIMPLESPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_room_preview, LAYOUT_VIEWROOMPREVIEW);
  }

  /**
   * Resolves the binding for a layout inflated with one root view. For example,
   * R.layout.fragment_home maps to local number 27, and case 27 accepts only the tag
   * "layout/fragment_home_0". A root tagged that way yields a new FragmentHomeBinding built from
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id never put in the static block comes back as 0, which skips the whole branch and
    // reaches the null return; a layoutId of 0 itself ends up there too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this table, so an untagged view from a
      // layout not listed here returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard error, a plain RuntimeException. A tag with
      // the wrong text raises IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, and every local number from 1 to 55 has a case. Each case
      // either returns a binding or throws, so nothing falls through into the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBOOKMEETING: {
          // The literal sits on the left of equals, so a tag that is not a String simply fails the
          // match and reaches the throw rather than causing a cast error. The comparison is exact,
          // so a different suffix or layout name is rejected.
          if ("layout/dialog_book_meeting_0".equals(tag)) {
            // component is passed straight through to the binding; this class never reads it.
            return new DialogBookMeetingBinding(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows the text actually
          // found on the view next to the layout name that was expected.
          throw new IllegalArgumentException("The tag for dialog_book_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEPICKER: {
          if ("layout/dialog_date_picker_0".equals(tag)) {
            return new DialogDatePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVERMATURE: {
          if ("layout/dialog_server_mature_0".equals(tag)) {
            return new DialogServerMatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_server_mature is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNADDBUSSINESS: {
          if ("layout/dialog_un_add_bussiness_0".equals(tag)) {
            return new DialogUnAddBussinessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_un_add_bussiness is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTHEADER: {
          if ("layout/fragment_alert_header_0".equals(tag)) {
            return new FragmentAlertHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTPASSWORD: {
          if ("layout/fragment_alert_password_0".equals(tag)) {
            return new FragmentAlertPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTPHONE: {
          if ("layout/fragment_alert_phone_0".equals(tag)) {
            return new FragmentAlertPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTUSERNAME: {
          if ("layout/fragment_alert_username_0".equals(tag)) {
            return new FragmentAlertUsernameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHENTICATION: {
          if ("layout/fragment_authentication_0".equals(tag)) {
            return new FragmentAuthenticationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDPHONE: {
          if ("layout/fragment_bind_phone_0".equals(tag)) {
            return new FragmentBindPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINGOWEB: {
          if ("layout/fragment_bingo_web_0".equals(tag)) {
            return new FragmentBingoWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bingo_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSINFO: {
          if ("layout/fragment_business_info_0".equals(tag)) {
            return new FragmentBusinessInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEEMAIL: {
          if ("layout/fragment_change_email_0".equals(tag)) {
            return new FragmentChangeEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEMEETING: {
          if ("layout/fragment_change_meeting_0".equals(tag)) {
            return new FragmentChangeMeetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPHONE: {
          if ("layout/fragment_change_phone_0".equals(tag)) {
            return new FragmentChangePhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEMEETING: {
          if ("layout/fragment_create_meeting_0".equals(tag)) {
            return new FragmentCreateMeetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADFILE: {
          if ("layout/fragment_download_file_0".equals(tag)) {
            return new FragmentDownloadFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feed_back_0".equals(tag)) {
            return new FragmentFeedBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILELIST: {
          if ("layout/fragment_file_list_0".equals(tag)) {
            return new FragmentFileListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETEMAILPASSWORD: {
          if ("layout/fragment_forget_email_password_0".equals(tag)) {
            return new FragmentForgetEmailPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_email_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGETPASSWORD: {
          if ("layout/fragment_forget_password_0".equals(tag)) {
            return new FragmentForgetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLSCREEN: {
          if ("layout/fragment_fullscreen_0".equals(tag)) {
            return new FragmentFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGETPHONECODE: {
          if ("layout/fragment_get_phone_code_0".equals(tag)) {
            return new FragmentGetPhoneCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_phone_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADERINFO: {
          if ("layout/fragment_header_info_0".equals(tag)) {
            return new FragmentHeaderInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGESHOW: {
          if ("layout/fragment_image_show_0".equals(tag)) {
            return new FragmentImageShowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINMEETING: {
          if ("layout/fragment_join_meeting_0".equals(tag)) {
            return new FragmentJoinMeetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESETTING: {
          if ("layout/fragment_language_setting_0".equals(tag)) {
            return new FragmentLanguageSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADINGOUTFILE: {
          if ("layout/fragment_leading_out_file_0".equals(tag)) {
            return new FragmentLeadingOutFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leading_out_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEROOM: {
          if ("layout/fragment_live_room_0".equals(tag)) {
            return new FragmentLiveRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCAPTCHA: {
          if ("layout/fragment_login_captcha_0".equals(tag)) {
            return new FragmentLoginCaptchaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINEMAIL: {
          if ("layout/fragment_login_email_0".equals(tag)) {
            return new FragmentLoginEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new FragmentLoginPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEETINGDETAIL: {
          if ("layout/fragment_meeting_detail_0".equals(tag)) {
            return new FragmentMeetingDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meeting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEETINGEDIT: {
          if ("layout/fragment_meeting_edit_0".equals(tag)) {
            return new FragmentMeetingEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meeting_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEETINGLIST: {
          if ("layout/fragment_meeting_list_0".equals(tag)) {
            return new FragmentMeetingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meeting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERADMIN: {
          if ("layout/fragment_member_admin_0".equals(tag)) {
            return new FragmentMemberAdminBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONGOINGMEETING: {
          if ("layout/fragment_ongoing_meeting_0".equals(tag)) {
            return new FragmentOngoingMeetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ongoing_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSIONALSETTINGS: {
          if ("layout/fragment_persional_settings_0".equals(tag)) {
            return new FragmentPersionalSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_persional_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTEREMAIL: {
          if ("layout/fragment_register_email_0".equals(tag)) {
            return new FragmentRegisterEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERPHONE: {
          if ("layout/fragment_register_phone_0".equals(tag)) {
            return new FragmentRegisterPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMGRID: {
          if ("layout/fragment_room_grid_0".equals(tag)) {
            return new FragmentRoomGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMLINEAR: {
          if ("layout/fragment_room_linear_0".equals(tag)) {
            return new FragmentRoomLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_linear is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVERMESSAGENOTICE: {
          if ("layout/fragment_server_message_notice_0".equals(tag)) {
            return new FragmentServerMessageNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server_message_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATEDTEXT: {
          if ("layout/fragment_translated_text_0".equals(tag)) {
            return new FragmentTranslatedTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translated_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERSIONINFO: {
          if ("layout/fragment_version_info_0".equals(tag)) {
            return new FragmentVersionInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_version_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRITEIDENTIFYCODE: {
          if ("layout/fragment_write_identify_code_0".equals(tag)) {
            return new FragmentWriteIdentifyCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_identify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGS: {
          if ("layout/layout_settings_0".equals(tag)) {
            // This binding's constructor takes a View array, so the lone root is wrapped in a
            // one-element array. The View[] overload below builds the same class from the caller's
            // own array.
            return new LayoutSettingsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLESPINNERITEM: {
          if ("layout/simple_spinner_item_0".equals(tag)) {
            return new SimpleSpinnerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROOMPREVIEW: {
          if ("layout/view_room_preview_0".equals(tag)) {
            // Same wrapping as for layout_settings: ViewRoomPreviewBinding is constructed from an
            // array, here holding just the single root.
            return new ViewRoomPreviewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_room_preview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  // Only the merge layouts can be bound from several root views.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view overload, with 0 again meaning the
    // layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining views in the array go to the binding
      // constructor without any inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Just two of the 55 local numbers have cases here. Any other listed layout matches no case
      // and drops to the null return, but only after the tag check above, so an untagged first
      // view still throws for those layouts too.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSETTINGS: {
          if ("layout/layout_settings_0".equals(tag)) {
            return new LayoutSettingsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROOMPREVIEW: {
          if ("layout/view_room_preview_0".equals(tag)) {
            return new ViewRoomPreviewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_room_preview is invalid. Received: " + tag);
        }
      }
    }
    // Also the result for a known single-root layout passed in as an array: R.layout.fragment_home
    // maps to 27, and 27 has no case in this switch.
    return null;
  }

  /**
   * The inverse of the tag checks in getDataBinder: it turns a tag string into the R.layout id of
   * the layout that expects it. For example, "layout/dialog_update_0" gives
   * R.layout.dialog_update, while "layout/dialog_update_1" or any unlisted text gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. HashMap would accept a null key, but the table holds no null
    // entry to find.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns a boxed Integer or null. The ternary keeps null from being unboxed, which
    // would throw NullPointerException, and turns it into 0, the same "unknown" value the other
    // lookups use.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable variable by its numeric id from InnerBrLookup. For example, 3 gives "title"
   * and 6 gives "vm". SparseArray.get returns null for any id outside 0 to 6, so callers get null
   * rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the one extra mapper this class depends on, from the data binding base adapters
   * library. A new list and a new mapper are made on each call, so a caller changing the list does
   * not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that class shares the simple name DataBinderMapperImpl
    // with this one, and an unqualified reference would mean this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. Ids run densely from 0 to 6: id 0 is
   * "_all", and the other six names follow in alphabetical order from 1 upward.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // These integer keys are what convertBrIdToString receives, so renumbering a row changes the
      // name every caller gets back for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "ac");
      sKeys.put(2, "detail");
      sKeys.put(3, "title");
      sKeys.put(4, "type");
      sKeys.put(5, "username");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Tag-to-R.layout-id table read by getLayoutId. Each key must be spelled exactly like the string
   * compared in the matching getDataBinder case, because only these duplicated literals keep the
   * two lookup directions in step.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 55 is a size hint, not a limit. HashMap still resizes once its load factor is passed, so
     * more rows can be added freely.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Rows follow the same order as INTERNAL_LAYOUT_ID_LOOKUP, but here the key is the tag and
      // the value is the resource id, with no local number in between.
      sKeys.put("layout/dialog_book_meeting_0", com.obrario.bl.R.layout.dialog_book_meeting);
      sKeys.put("layout/dialog_common_0", com.obrario.bl.R.layout.dialog_common);
      sKeys.put("layout/dialog_date_picker_0", com.obrario.bl.R.layout.dialog_date_picker);
      sKeys.put("layout/dialog_server_mature_0", com.obrario.bl.R.layout.dialog_server_mature);
      sKeys.put("layout/dialog_un_add_bussiness_0", com.obrario.bl.R.layout.dialog_un_add_bussiness);
      sKeys.put("layout/dialog_update_0", com.obrario.bl.R.layout.dialog_update);
      sKeys.put("layout/fragment_alert_header_0", com.obrario.bl.R.layout.fragment_alert_header);
      sKeys.put("layout/fragment_alert_password_0", com.obrario.bl.R.layout.fragment_alert_password);
      sKeys.put("layout/fragment_alert_phone_0", com.obrario.bl.R.layout.fragment_alert_phone);
      sKeys.put("layout/fragment_alert_username_0", com.obrario.bl.R.layout.fragment_alert_username);
      sKeys.put("layout/fragment_authentication_0", com.obrario.bl.R.layout.fragment_authentication);
      sKeys.put("layout/fragment_bind_phone_0", com.obrario.bl.R.layout.fragment_bind_phone);
      sKeys.put("layout/fragment_bingo_web_0", com.obrario.bl.R.layout.fragment_bingo_web);
      sKeys.put("layout/fragment_business_info_0", com.obrario.bl.R.layout.fragment_business_info);
      sKeys.put("layout/fragment_change_email_0", com.obrario.bl.R.layout.fragment_change_email);
      sKeys.put("layout/fragment_change_meeting_0", com.obrario.bl.R.layout.fragment_change_meeting);
      sKeys.put("layout/fragment_change_phone_0", com.obrario.bl.R.layout.fragment_change_phone);
      sKeys.put("layout/fragment_create_meeting_0", com.obrario.bl.R.layout.fragment_create_meeting);
      sKeys.put("layout/fragment_download_file_0", com.obrario.bl.R.layout.fragment_download_file);
      sKeys.put("layout/fragment_feed_back_0", com.obrario.bl.R.layout.fragment_feed_back);
      sKeys.put("layout/fragment_file_list_0", com.obrario.bl.R.layout.fragment_file_list);
      sKeys.put("layout/fragment_forget_email_password_0", com.obrario.bl.R.layout.fragment_forget_email_password);
      sKeys.put("layout/fragment_forget_password_0", com.obrario.bl.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_fullscreen_0", com.obrario.bl.R.layout.fragment_fullscreen);
      sKeys.put("layout/fragment_get_phone_code_0", com.obrario.bl.R.layout.fragment_get_phone_code);
      sKeys.put("layout/fragment_header_info_0", com.obrario.bl.R.layout.fragment_header_info);
      sKeys.put("layout/fragment_home_0", com.obrario.bl.R.layout.fragment_home);
      sKeys.put("layout/fragment_image_show_0", com.obrario.bl.R.layout.fragment_image_show);
      sKeys.put("layout/fragment_join_meeting_0", com.obrario.bl.R.layout.fragment_join_meeting);
      sKeys.put("layout/fragment_language_setting_0", com.obrario.bl.R.layout.fragment_language_setting);
      sKeys.put("layout/fragment_leading_out_file_0", com.obrario.bl.R.layout.fragment_leading_out_file);
      sKeys.put("layout/fragment_live_room_0", com.obrario.bl.R.layout.fragment_live_room);
      sKeys.put("layout/fragment_login_0", com.obrario.bl.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_captcha_0", com.obrario.bl.R.layout.fragment_login_captcha);
      sKeys.put("layout/fragment_login_email_0", com.obrario.bl.R.layout.fragment_login_email);
      sKeys.put("layout/fragment_login_phone_0", com.obrario.bl.R.layout.fragment_login_phone);
      sKeys.put("layout/fragment_meeting_detail_0", com.obrario.bl.R.layout.fragment_meeting_detail);
      sKeys.put("layout/fragment_meeting_edit_0", com.obrario.bl.R.layout.fragment_meeting_edit);
      sKeys.put("layout/fragment_meeting_list_0", com.obrario.bl.R.layout.fragment_meeting_list);
      sKeys.put("layout/fragment_member_admin_0", com.obrario.bl.R.layout.fragment_member_admin);
      sKeys.put("layout/fragment_mine_0", com.obrario.bl.R.layout.fragment_mine);
      sKeys.put("layout/fragment_ongoing_meeting_0", com.obrario.bl.R.layout.fragment_ongoing_meeting);
      sKeys.put("layout/fragment_persional_settings_0", com.obrario.bl.R.layout.fragment_persional_settings);
      sKeys.put("layout/fragment_register_email_0", com.obrario.bl.R.layout.fragment_register_email);
      sKeys.put("layout/fragment_register_phone_0", com.obrario.bl.R.layout.fragment_register_phone);
      sKeys.put("layout/fragment_room_grid_0", com.obrario.bl.R.layout.fragment_room_grid);
      sKeys.put("layout/fragment_room_linear_0", com.obrario.bl.R.layout.fragment_room_linear);
      sKeys.put("layout/fragment_server_message_notice_0", com.obrario.bl.R.layout.fragment_server_message_notice);
      sKeys.put("layout/fragment_settings_0", com.obrario.bl.R.layout.fragment_settings);
      sKeys.put("layout/fragment_translated_text_0", com.obrario.bl.R.layout.fragment_translated_text);
      sKeys.put("layout/fragment_version_info_0", com.obrario.bl.R.layout.fragment_version_info);
      sKeys.put("layout/fragment_write_identify_code_0", com.obrario.bl.R.layout.fragment_write_identify_code);
      sKeys.put("layout/layout_settings_0", com.obrario.bl.R.layout.layout_settings);
      sKeys.put("layout/simple_spinner_item_0", com.obrario.bl.R.layout.simple_spinner_item);
      // This is the last of the 55 rows. A new layout needs a row here, a constant, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP and a getDataBinder case. If its binding takes an array, it also
      // needs a case in the View[] overload. Otherwise tag lookup and binding will disagree.
      sKeys.put("layout/view_room_preview_0", com.obrario.bl.R.layout.view_room_preview);
    }
  }
}
