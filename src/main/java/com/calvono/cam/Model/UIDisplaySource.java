/*
 * Builds the list of setting rows for capture, video or timelapse mode. Each optional row is
 * included only when CameraProperties reports that the connected camera supports a property code,
 * and its value text comes from the matching MyCamera getter. getList picks one of three builders
 * from a menu constant, and each builder clears and refills one LinkedList held by the singleton,
 * so a list returned earlier changes on the next call. Rows are appended in a fixed order by type:
 * switch rows, general rows, mode-specific rows, custom rows, then informational rows. The capture
 * and timelapse builders also write a firmware file name into MyApplication and compare its number
 * with the camera's firmware number to decide whether an update row appears.
 */
package com.calvono.cam.Model;

import android.util.Log;

import com.calvono.cam.Application.MyApplication;
import com.calvono.cam.Beans.SettingMenu;
import com.calvono.cam.MyCamera.MyCamera;
import com.calvono.cam.R;
import com.calvono.cam.SdkApi.CameraFixedInfo;
import com.calvono.cam.SdkApi.CameraProperties;
import com.calvono.cam.SdkApi.CameraState;
import com.calvono.cam.Tools.StorageUtil;
import com.icatch.wificam.customer.type.ICatchMode;

import java.util.LinkedList;

/**
 * 设置模式的参数设置菜单
 */
public class UIDisplaySource {
	/**
	 * Menu selectors accepted by getList; any other int makes getList return null instead of a
	 * list.
	 */
	public static final int CAPTURE_SETTING_MENU = 1;
	public static final int VIDEO_SETTING_MENU = 2;
	public static final int TIMELAPSE_SETTING_MENU = 3;
	/**
	 * Single shared instance; getinstance creates it on first use and createInstance replaces it
	 * unconditionally.
	 */
	private static UIDisplaySource uiDisplayResource;

	/**
	 * Lazily creates the instance on the first call and afterwards returns the same object, so its
	 * settingMenuList and its cached cameraState persist between callers.
	 */
	public static UIDisplaySource getinstance() {
		if(uiDisplayResource == null)
			uiDisplayResource = new UIDisplaySource();
		return uiDisplayResource;
	}
	public static void createInstance(){
		// Always builds a new instance and drops the previous one together with its list, so a
		// list already handed out by the old instance is no longer refilled by later builds, and
		// cameraState is fetched again from CameraState.getInstance().
		uiDisplayResource = new UIDisplaySource();
	}
	/**
	 * Captured once when this object is built; only the auto-download check reads it, while every
	 * property check calls CameraProperties.getInstance() afresh.
	 */
	private CameraState cameraState = CameraState.getInstance();
	/**
	 * Created on the first build and reused afterwards: each builder clears it and appends fresh
	 * rows, so all three builders and every caller share this one list object.
	 */
	private LinkedList<SettingMenu> settingMenuList;

	/**
	 * Chooses a builder by listType and passes curCamera through; curCamera is dereferenced for
	 * most supported properties, and the timelapse builder reads its preview mode unconditionally,
	 * so it must not be null there.
	 */
	public LinkedList<SettingMenu> getList(int listType, MyCamera curCamera) {
		Log.d("UIDisplaySource", "getList:  --------------------  获取参数列表");
		switch (listType) {
			case CAPTURE_SETTING_MENU:
				return getForCaptureMode(curCamera);
			case VIDEO_SETTING_MENU:
				return getForVideoMode(curCamera);
			case TIMELAPSE_SETTING_MENU:
				return getForTimelapseMode(curCamera);
			// An unknown listType falls through to the null return, e.g. getList(0, cam) or
			// getList(4, cam) yields null rather than an empty list.
			default:
				break;
		}
		// Reached only through the default branch; callers must handle null.
		return null;
	}

	/**
	 * Builds the capture-mode list. Rows appear strictly in source order, so moving a block moves
	 * its row. If the firmware-update check throws, the method does not return and the shared list
	 * stays cleared and partly filled.
	 */
	public LinkedList<SettingMenu> getForCaptureMode(MyCamera curCamera) {
		// Reuse rather than replace the list: after clear(), a reference kept from a previous call
		// sees the new contents.
		if (settingMenuList == null)
			settingMenuList = new LinkedList<SettingMenu>();
		else
			settingMenuList.clear();
		// Auto download
		if (cameraState.isSupportImageAutoDownload()) {
			// Both auto-download rows are switch-type and carry -1 as their code, because they
			// depend on CameraState rather than on a hasFuction check.
			settingMenuList.add(new SettingMenu(R.string.setting_auto_download, "", R.string.setting_type_switch, -1));
			// Second switch row, also with an empty value; it is only added together with the row
			// above.
			settingMenuList.add(new SettingMenu(R.string.setting_auto_download_size_limit, "", R.string.setting_type_switch, -1));
		}

		// White Balance
		if (CameraProperties.getInstance().hasFuction(20485)) {
			// Each conditional row follows one pattern: the code tested with hasFuction is stored
			// again as the row's last argument, and the second argument is the value text from the
			// matching MyCamera getter. A camera lacking the code simply gets no row, and later
			// rows move up.
			settingMenuList.add(new SettingMenu(R.string.title_awb, curCamera.getWhiteBalance().getCurrentUiStringInSetting(), R.string.setting_type_general, 20485));
		}
		// Electricity Frequency
		if (CameraProperties.getInstance().hasFuction(54790)) {
			settingMenuList.add(new SettingMenu(R.string.setting_power_supply, curCamera.getElectricityFrequency().getCurrentUiStringInSetting(), R.string.setting_type_general, 54790));
		}
		//Date stamp 时间戳
		if (CameraProperties.getInstance().hasFuction(54791)){
			settingMenuList.add(new SettingMenu(R.string.setting_datestamp, curCamera.getDateStamp().getCurrentUiStringInSetting(), R.string.setting_type_general, 54791));
		}
		// 翻转
		if (CameraProperties.getInstance().hasFuction(54804)){
			settingMenuList.add(new SettingMenu(R.string.upside, curCamera.getUpside().getCurrentUiStringInSetting(), R.string.setting_type_general, 54804));
		}
		//WIFI Configuration WiFi配置
		if (CameraProperties.getInstance().hasFuction(55356)){
			// The WiFi configuration row carries its code but an empty value string, unlike the
			// general rows above it.
			settingMenuList.add(new SettingMenu(R.string.camera_wifi_configuration, "", R.string.setting_type_general, 55356));
		}
		// Format 格式化
		settingMenuList.add(new SettingMenu(R.string.setting_format, "", R.string.setting_type_general, -1));
		// Storage Location
		settingMenuList.add(new SettingMenu(R.string.setting_storage_location, StorageUtil.getCurStorageLocation(MyApplication.getContext()), R.string.setting_type_general, -1));
		// 固件升级
		if (MyApplication.ProductName.equals("Tactacam50")) {
			// Overwrites the shared application field with a fixed file name on every build, so
			// other code reading AppFWName sees this value once a capture or timelapse menu has
			// been built.
			MyApplication.AppFWName = "tactacam50_10004.BRN";
			// Takes the token after the first underscore in the part before the first dot; for a
			// name shaped like name_10004.BRN this gives 10004.
			String AppFW = MyApplication.AppFWName.split("\\.")[0].split("_")[1];
			// Same rule on the camera's reported version: a version like name_10003 gives 10003.
			// The version must contain an underscore followed by a decimal integer, otherwise
			// index [1] throws ArrayIndexOutOfBoundsException or parseInt throws
			// NumberFormatException and no list is returned.
			String CamFW = CameraFixedInfo.getInstance().getCameraVersion().split("_")[1];
			// Compares numerically, not as strings: 10004 > 10003 adds the update row, while an
			// equal or higher camera number leaves it out.
			if (Integer.parseInt(AppFW) > Integer.parseInt(CamFW)) {
				settingMenuList.add(new SettingMenu(R.string.setting_update_fw, "", R.string.setting_type_general, -1));
			}
		}
		// Single Mode-Image Size 图像大小
		if (CameraProperties.getInstance().hasFuction(20483)) {
			// Specific-type rows follow the general ones. The same code is tested again further
			// down for the photo resolution row, so a camera supporting it gets two rows sharing
			// that code.
			settingMenuList.add(new SettingMenu(R.string.setting_image_size, curCamera.getImageSize().getCurrentUiStringInSetting(), R.string.setting_type_specific, 20483));
		}
		// Single Mode-Capture Delay 快门延时
		if (CameraProperties.getInstance().hasFuction(20498)) {
			// Unlike the neighbouring specific rows, this one reads the getter's preview text
			// rather than its setting text.
			settingMenuList.add(new SettingMenu(R.string.setting_capture_delay, curCamera.getCaptureDelay().getCurrentUiStringInPreview(), R.string.setting_type_specific, 20498));
		}
		// Single Mode-Burst 突发
		if (CameraProperties.getInstance().hasFuction(20504)) {
			settingMenuList.add(new SettingMenu(R.string.title_burst, curCamera.getBurst().getCurrentUiStringInSetting(), R.string.setting_type_specific, 20504));
		}
		// screensaver 屏幕保护
		if (CameraProperties.getInstance().hasFuction(55072)) {
			// Custom-type rows come next; each takes its value text from the getter's preview
			// string.
			settingMenuList.add(new SettingMenu(R.string.setting_title_screen_saver, curCamera.getScreenSaver().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55072));
		}
		// exposure compensation 曝光补偿
		if (CameraProperties.getInstance().hasFuction(55075)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_exposure_compensation, curCamera.getExposureCompensation().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55075));
		}
		// LED lights
		if (CameraProperties.getInstance().hasFuction(55232)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_led_off, curCamera.getLedOffSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55232));
		}
		// Vibration 震动
		if (CameraProperties.getInstance().hasFuction(55233)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_vibration_off, curCamera.getVibrationOffSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55233));
		}
		// red dot 拍摄时，是否亮红色点提示拍摄中
		if (CameraProperties.getInstance().hasFuction(55234)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_red_dot, curCamera.getRedDotSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55234));
		}
		// mode
		if (CameraProperties.getInstance().hasFuction(55041)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_mode, curCamera.getmodeSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55041));
		}
		// photo resolution
		if (CameraProperties.getInstance().hasFuction(20483)) {
			// Repeats the code checked for the image size row, giving a second row with the same
			// code but a different title and getter.
			settingMenuList.add(new SettingMenu(R.string.setting_title_photo_resolution, curCamera.getphotoResolution().getCurrentUiStringInPreview(), R.string.setting_type_custom, 20483));
		}
		// video resolution
		if (CameraProperties.getInstance().hasFuction(54789)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_resolution, curCamera.getvideoResolution().getCurrentUiStringInPreview(), R.string.setting_type_custom, 54789));
		}
		// video length
		if (CameraProperties.getInstance().hasFuction(55042)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_length, curCamera.getvideoLengthSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55042));
		}
		// pir interval
		if (CameraProperties.getInstance().hasFuction(55043)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_pir_interval, curCamera.getpirIntervalSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55043));
		}
		//pir sensitivity
		if (CameraProperties.getInstance().hasFuction(55138)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_pir_sensitivity, curCamera.getpirSensitivitySet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55138));
		}
		//IR brightness
		if (CameraProperties.getInstance().hasFuction(55045)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_ir_brightness, curCamera.getirBrightnessSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55045));
		}
		//time lapse
		if (CameraProperties.getInstance().hasFuction(55046)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_time_lapse, curCamera.gettimeLapseSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55046));
		}
		//stamp
		if (CameraProperties.getInstance().hasFuction(54791)) {
			// Shares its code with the general date stamp row, so both rows appear together or
			// neither does.
			settingMenuList.add(new SettingMenu(R.string.setting_title_stamp, curCamera.getstampSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 54791));
		}
		// circular storage
		if (CameraProperties.getInstance().hasFuction(55059)) {
			settingMenuList.add(new SettingMenu(R.string.circular_storage, curCamera.getCircularStorage().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55059));
		}
		//LANGUAGE
		if (CameraProperties.getInstance().hasFuction(55050)) {
			// Language, temperature unit and default follow the same code-tests-itself pattern;
			// the default row is the last custom row before the informational ones.
			settingMenuList.add(new SettingMenu(R.string.setting_title_language, curCamera.getlanguageSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55050));
		}
		//TEMPERATURE UNIT
		if (CameraProperties.getInstance().hasFuction(55051)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_temperature_unit, curCamera.gettempereatureUnitSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55051));
		}
		// default
		if (CameraProperties.getInstance().hasFuction(55053)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_default, curCamera.getdefaultSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55053));
		}

		// App Version
		settingMenuList.add(new SettingMenu(R.string.setting_app_version, "R1.4.14_beta3_3", R.string.setting_type_other, -1));
		// Product Name
		settingMenuList.add(new SettingMenu(R.string.setting_product_name, CameraFixedInfo.getInstance().getCameraName(), R.string.setting_type_other, -1));
		// Camera Version
		if (CameraProperties.getInstance().hasFuction(20511))
			settingMenuList.add(new SettingMenu(R.string.setting_firmware_version, CameraFixedInfo.getInstance().getCameraVersion(), R.string.setting_type_other, 20511));

		// Returns the shared field itself, not a copy; the next call to any builder clears it.
		return settingMenuList;
	}

	/**
	 * Same row order as the capture list, except that no firmware-update check runs, slow motion
	 * takes the place of the image size, capture delay and burst rows, and several video-only
	 * custom rows are added.
	 */
	public LinkedList<SettingMenu> getForVideoMode(MyCamera curCamera) {
		// Same clear-and-refill of the shared list as in getForCaptureMode.
		if (settingMenuList == null)
			settingMenuList = new LinkedList<SettingMenu>();
		else
			settingMenuList.clear();
		// Auto download
		if (cameraState.isSupportImageAutoDownload()) {
			// Identical switch rows to the capture list, gated by the same CameraState check.
			settingMenuList.add(new SettingMenu(R.string.setting_auto_download, "", R.string.setting_type_switch, -1));
			settingMenuList.add(new SettingMenu(R.string.setting_auto_download_size_limit, "", R.string.setting_type_switch, -1));
		}
		// White Balance
		if (CameraProperties.getInstance().hasFuction(20485)) {
			settingMenuList.add(new SettingMenu(R.string.title_awb, curCamera.getWhiteBalance().getCurrentUiStringInSetting(), R.string.setting_type_general, 20485));
		}
		// Electricity Frequency
		if (CameraProperties.getInstance().hasFuction(54790)) {
			settingMenuList.add(new SettingMenu(R.string.setting_power_supply, curCamera.getElectricityFrequency().getCurrentUiStringInSetting(), R.string.setting_type_general, 54790));
		}
		//Date stamp
		if (CameraProperties.getInstance().hasFuction(54791)){
			settingMenuList.add(new SettingMenu(R.string.setting_datestamp, curCamera.getDateStamp().getCurrentUiStringInSetting(), R.string.setting_type_general, 54791));
		}
		// 翻转
		if (CameraProperties.getInstance().hasFuction(54804)){
			settingMenuList.add(new SettingMenu(R.string.upside, curCamera.getUpside().getCurrentUiStringInSetting(), R.string.setting_type_general, 54804));
		}
		//WIFI Configuration WiFi配置
		if (CameraProperties.getInstance().hasFuction(55356)){
			settingMenuList.add(new SettingMenu(R.string.camera_wifi_configuration, "", R.string.setting_type_general, 55356));
		}
		// Format
		settingMenuList.add(new SettingMenu(R.string.setting_format, "", R.string.setting_type_general, -1));
		// Storage Location
		settingMenuList.add(new SettingMenu(R.string.setting_storage_location, StorageUtil.getCurStorageLocation(MyApplication.getContext()), R.string.setting_type_general, -1));

		// Video Mode-Slow motion 慢动作
		if (CameraProperties.getInstance().hasFuction(54805)) {
			// The slow motion text is read twice, once for this log line and once for the row
			// below.
			Log.d("UIDisplaySource", "getForVideoMode:  ----------------------  慢动作  "+curCamera.getSlowMotion().getCurrentUiStringInSetting());
			settingMenuList.add(new SettingMenu(R.string.slowmotion, curCamera.getSlowMotion().getCurrentUiStringInSetting(), R.string.setting_type_specific, 54805));
		}
		// screensaver 屏幕保护
		if (CameraProperties.getInstance().hasFuction(55072)) {
			// The custom group in video mode starts with screen saver, followed by rows that only
			// this builder adds: power-on auto record, image stabilization, video file length,
			// fast motion movie and wind noise reduction.
			settingMenuList.add(new SettingMenu(R.string.setting_title_screen_saver, curCamera.getScreenSaver().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55072));
		}
		// power on auto record
		if (CameraProperties.getInstance().hasFuction(55074)) {
			// This row, like image stabilization and wind noise reduction below, is added with an
			// empty value string instead of a getter's text.
			settingMenuList.add(new SettingMenu(R.string.setting_title_power_on_auto_record, "", R.string.setting_type_custom, 55074));
		}
		// exposure compensation 曝光补偿
		if (CameraProperties.getInstance().hasFuction(55075)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_exposure_compensation, curCamera.getExposureCompensation().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55075));
		}
		// image stabilization
		if (CameraProperties.getInstance().hasFuction(55076)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_image_stabilization, "", R.string.setting_type_custom, 55076));
		}
		// video file length
		if (CameraProperties.getInstance().hasFuction(55077)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_file_length, curCamera.getVideoFileLength().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55077));
		}
		// fast motion movie
		if (CameraProperties.getInstance().hasFuction(55078)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_fast_motion_movie, curCamera.getFastMotionMovie().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55078));
		}
		// Wind Noise reduction
		if (CameraProperties.getInstance().hasFuction(55079)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_wind_noise_reduction, "", R.string.setting_type_custom, 55079));
		}
		// LED lights
		if (CameraProperties.getInstance().hasFuction(55232)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_led_off, curCamera.getLedOffSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55232));
		}
		// Vibration
		if (CameraProperties.getInstance().hasFuction(55233)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_vibration_off, curCamera.getVibrationOffSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55233));
		}
		// red dot
		if (CameraProperties.getInstance().hasFuction(55234)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_red_dot, curCamera.getRedDotSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55234));
		}
		// mode
		if (CameraProperties.getInstance().hasFuction(55041)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_mode, curCamera.getmodeSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55041));
		}
		// photo resolution
		if (CameraProperties.getInstance().hasFuction(20483)) {
			// The photo resolution row reuses the image size code, but this builder adds no image
			// size row, so this is the only row carrying that code here.
			settingMenuList.add(new SettingMenu(R.string.setting_title_photo_resolution, curCamera.getphotoResolution().getCurrentUiStringInPreview(), R.string.setting_type_custom, 20483));
		}
		// video resolution
		if (CameraProperties.getInstance().hasFuction(54789)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_resolution, curCamera.getvideoResolution().getCurrentUiStringInPreview(), R.string.setting_type_custom, 54789));
		}
		// video length
		if (CameraProperties.getInstance().hasFuction(55042)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_length, curCamera.getvideoLengthSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55042));
		}
		// pir interval
		if (CameraProperties.getInstance().hasFuction(55043)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_pir_interval, curCamera.getpirIntervalSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55043));
		}
		//pir sensitivity
		if (CameraProperties.getInstance().hasFuction(55138)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_pir_sensitivity, curCamera.getpirSensitivitySet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55138));
		}
		//IR brightness
		if (CameraProperties.getInstance().hasFuction(55045)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_ir_brightness, curCamera.getirBrightnessSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55045));
		}
		//time lapse
		if (CameraProperties.getInstance().hasFuction(55046)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_time_lapse, curCamera.gettimeLapseSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55046));
		}
		//stamp
		if (CameraProperties.getInstance().hasFuction(54791)) {
			// Appears alongside the general date stamp row under the same code.
			settingMenuList.add(new SettingMenu(R.string.setting_title_stamp, curCamera.getstampSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 54791));
		}
		// circular storage
		if (CameraProperties.getInstance().hasFuction(55059)) {
			settingMenuList.add(new SettingMenu(R.string.circular_storage, curCamera.getCircularStorage().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55059));
		}
		//LANGUAGE
		if (CameraProperties.getInstance().hasFuction(55050)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_language, curCamera.getlanguageSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55050));
		}
		//TEMPERATURE UNIT
		if (CameraProperties.getInstance().hasFuction(55051)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_temperature_unit, curCamera.gettempereatureUnitSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55051));
		}
		// default
		if (CameraProperties.getInstance().hasFuction(55053)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_default, curCamera.getdefaultSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55053));
		}
		// App Version
		settingMenuList.add(new SettingMenu(R.string.setting_app_version, "R1.4.14_beta3_3", R.string.setting_type_other, -1));
		// Product Name
		settingMenuList.add(new SettingMenu(R.string.setting_product_name, CameraFixedInfo.getInstance().getCameraName(), R.string.setting_type_other, -1));
		// Camera Version
		if (CameraProperties.getInstance().hasFuction(20511))
			settingMenuList.add(new SettingMenu(R.string.setting_firmware_version, CameraFixedInfo.getInstance().getCameraVersion(), R.string.setting_type_other, 20511));

		// Returns the same list object that the capture and timelapse builders fill.
		return settingMenuList;
	}

	/**
	 * Differs from the capture list by leaving out the general date stamp row, adding image size
	 * only in still preview mode, and inserting three timelapse rows whose codes are -1.
	 */
	public LinkedList<SettingMenu> getForTimelapseMode(MyCamera curCamera) {
		// Same reuse of the shared list as in the other builders.
		if (settingMenuList == null)
			settingMenuList = new LinkedList<SettingMenu>();
		else
			settingMenuList.clear();
		// Auto download
		if (cameraState.isSupportImageAutoDownload()) {
			settingMenuList.add(new SettingMenu(R.string.setting_auto_download, "", R.string.setting_type_switch, -1));
			settingMenuList.add(new SettingMenu(R.string.setting_auto_download_size_limit, "", R.string.setting_type_switch, -1));
		}
		// White Balance
		if (CameraProperties.getInstance().hasFuction(20485)) {
			settingMenuList.add(new SettingMenu(R.string.title_awb, curCamera.getWhiteBalance().getCurrentUiStringInSetting(), R.string.setting_type_general, 20485));
		}
		// Electricity Frequency
		if (CameraProperties.getInstance().hasFuction(54790)) {
			settingMenuList.add(new SettingMenu(R.string.setting_power_supply, curCamera.getElectricityFrequency().getCurrentUiStringInSetting(), R.string.setting_type_general, 54790));
		}
		// 翻转
		if (CameraProperties.getInstance().hasFuction(54804)){
			// No general date stamp row is added in this builder; the stamp row with the same code
			// still appears in the custom group.
			settingMenuList.add(new SettingMenu(R.string.upside, curCamera.getUpside().getCurrentUiStringInSetting(), R.string.setting_type_general, 54804));
		}
		//WIFI Configuration WiFi配置
		if (CameraProperties.getInstance().hasFuction(55356)){
			// Same WiFi row as in the other modes, with empty value text.
			settingMenuList.add(new SettingMenu(R.string.camera_wifi_configuration, "", R.string.setting_type_general, 55356));
		}
		// Format
		settingMenuList.add(new SettingMenu(R.string.setting_format, "", R.string.setting_type_general, -1));
		// Storage Location
		settingMenuList.add(new SettingMenu(R.string.setting_storage_location, StorageUtil.getCurStorageLocation(MyApplication.getContext()), R.string.setting_type_general, -1));
		// 固件升级
		if (MyApplication.ProductName.equals("Tactacam50")) {
			// Same firmware file name write and number comparison as in getForCaptureMode, with
			// the same requirement on the format of the camera version.
			MyApplication.AppFWName = "tactacam50_10004.BRN";
			String AppFW = MyApplication.AppFWName.split("\\.")[0].split("_")[1];
			String CamFW = CameraFixedInfo.getInstance().getCameraVersion().split("_")[1];
			if (Integer.parseInt(AppFW) > Integer.parseInt(CamFW)) {
				settingMenuList.add(new SettingMenu(R.string.setting_update_fw, "", R.string.setting_type_general, -1));
			}
		}
		// Timelapse still mode
		if (curCamera.timeLapsePreviewMode == 0) {
			// Single Mode-Image Size
			if (CameraProperties.getInstance().hasFuction(20483)) {
				// Only added while timeLapsePreviewMode is 0; any other value, for example 1,
				// skips the image size row.
				settingMenuList.add(new SettingMenu(R.string.setting_image_size, curCamera.getImageSize().getCurrentUiStringInSetting(), R.string.setting_type_specific, 20483));
			}
		}
		// Picks the still interval when timeLapsePreviewMode is 0 and the video interval
		// otherwise. Because this line comes before the mode-support check, the chosen getter runs
		// even when timelapse mode is unsupported. It uses the raw current value rather than a UI
		// string.
		String timeLapseInterval = curCamera.timeLapsePreviewMode == 0 ? curCamera.getTimeLapseStillInterval().getCurrentValue() : curCamera.getTimeLapseVideoInterval().getCurrentValue();
		// Timelapse mode, interval and duration
		if (CameraProperties.getInstance().cameraModeSupport(ICatchMode.ICH_MODE_TIMELAPSE)) {

			// These three rows depend on timelapse mode support rather than on hasFuction, so each
			// carries -1 as its code.
			settingMenuList.add(new SettingMenu(R.string.title_timeLapse_mode, curCamera.getTimeLapseMode().getCurrentUiStringInSetting(), R.string.setting_type_specific, -1));
			// Shows the interval chosen above; with preview mode 0 it is the still interval's
			// current value.
			settingMenuList.add(new SettingMenu(R.string.setting_time_lapse_interval, timeLapseInterval, R.string.setting_type_specific, -1));
			// Like the interval, the duration uses getCurrentValue rather than a UI string,
			// whatever the preview mode.
			settingMenuList.add(new SettingMenu(R.string.setting_time_lapse_duration, curCamera.gettimeLapseDuration().getCurrentValue(), R.string.setting_type_specific, -1));
		}
		// screensaver 屏幕保护
		if (CameraProperties.getInstance().hasFuction(55072)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_screen_saver, curCamera.getScreenSaver().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55072));
		}
		// exposure compensation 曝光补偿
		if (CameraProperties.getInstance().hasFuction(55075)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_exposure_compensation, curCamera.getExposureCompensation().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55075));
		}
		// LED lights
		if (CameraProperties.getInstance().hasFuction(55232)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_led_off, curCamera.getLedOffSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55232));
		}
		// Vibration
		if (CameraProperties.getInstance().hasFuction(55233)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_vibration_off, curCamera.getVibrationOffSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55233));
		}
		// red dot
		if (CameraProperties.getInstance().hasFuction(55234)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_red_dot, curCamera.getRedDotSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55234));
		}
		// mode
		if (CameraProperties.getInstance().hasFuction(55041)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_mode, curCamera.getmodeSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55041));
		}
		// photo resolution
		if (CameraProperties.getInstance().hasFuction(20483)) {
			// Photo resolution keeps its code even when the image size row above was skipped by
			// the preview mode check.
			settingMenuList.add(new SettingMenu(R.string.setting_title_photo_resolution, curCamera.getphotoResolution().getCurrentUiStringInPreview(), R.string.setting_type_custom, 20483));
		}
		// video resolution
		if (CameraProperties.getInstance().hasFuction(54789)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_resolution, curCamera.getvideoResolution().getCurrentUiStringInPreview(), R.string.setting_type_custom, 54789));
		}
		// video length
		if (CameraProperties.getInstance().hasFuction(55042)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_video_length, curCamera.getvideoLengthSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55042));
		}
		// pir interval
		if (CameraProperties.getInstance().hasFuction(55043)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_pir_interval, curCamera.getpirIntervalSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55043));
		}
		//pir sensitivity
		if (CameraProperties.getInstance().hasFuction(55138)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_pir_sensitivity, curCamera.getpirSensitivitySet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55138));
		}
		//IR brightness
		if (CameraProperties.getInstance().hasFuction(55045)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_ir_brightness, curCamera.getirBrightnessSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55045));
		}
		//time lapse
		if (CameraProperties.getInstance().hasFuction(55046)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_time_lapse, curCamera.gettimeLapseSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55046));
		}
		//stamp
		if (CameraProperties.getInstance().hasFuction(54791)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_stamp, curCamera.getstampSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 54791));
		}
		// circular storage
		if (CameraProperties.getInstance().hasFuction(55059)) {
			settingMenuList.add(new SettingMenu(R.string.circular_storage, curCamera.getCircularStorage().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55059));
		}
		//LANGUAGE
		if (CameraProperties.getInstance().hasFuction(55050)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_language, curCamera.getlanguageSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55050));
		}
		//TEMPERATURE UNIT
		if (CameraProperties.getInstance().hasFuction(55051)) {
			settingMenuList.add(new SettingMenu(R.string.setting_title_temperature_unit, curCamera.gettempereatureUnitSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55051));
		}
		// default
		if (CameraProperties.getInstance().hasFuction(55053)) {
			// Last custom row; the informational app version, product name and firmware version
			// rows follow.
			settingMenuList.add(new SettingMenu(R.string.setting_title_default, curCamera.getdefaultSet().getCurrentUiStringInPreview(), R.string.setting_type_custom, 55053));
		}
		// App Version
		settingMenuList.add(new SettingMenu(R.string.setting_app_version, "R1.4.14_beta3_3", R.string.setting_type_other, -1));
		// Product Name
		settingMenuList.add(new SettingMenu(R.string.setting_product_name, CameraFixedInfo.getInstance().getCameraName(), R.string.setting_type_other, -1));
		// Camera Version
		if (CameraProperties.getInstance().hasFuction(20511))
			settingMenuList.add(new SettingMenu(R.string.setting_firmware_version, CameraFixedInfo.getInstance().getCameraVersion(), R.string.setting_type_other, 20511));
		// Hands back the shared list; callers that must keep these rows need to copy them before
		// any builder runs again.
		return settingMenuList;
	}

}
