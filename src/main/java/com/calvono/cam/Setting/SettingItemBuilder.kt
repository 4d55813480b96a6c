/*
 * Builds the ordered list of camera setting menus, each tied to a camera property id, and then
 * fills in each menu's current value and selected index from the camera. build clears and refills
 * the shared data list. Option lists come from fixed label strings, from the camera's supported
 * values, or from resource lookups through getStringByName. updateCurrentValue must run after
 * every menu is added, because it reads each menu's list and propertyId to map the camera's raw
 * current value to a list position and a display title. The companion object and the top-level
 * helpers turn resolution strings into short labels or numbers.
 */
package com.calvono.cam.Setting

import android.content.Context
import com.calvono.cam.Beans.SettingMenu
import com.calvono.cam.R
import com.calvono.cam.SdkApi.CameraFixedInfo
import com.calvono.cam.SdkApi.CameraProperties

class SettingItemBuilder (val context: Context){

    /**
     * A single reused result list, so the List returned by build is the same object that a later
     * build call clears and refills.
     */
    private val data = ArrayList<SettingMenu>()
    /**
     * Shared camera property source, used for supported values, current values and string values.
     */
    private val camera = CameraProperties.getInstance()

    /**
     * type is not read, so every call produces the same menu order.
     */
    fun build(type :Int = 0) : List<SettingMenu> {

        // Clearing keeps repeated calls from appending a second copy of every menu.
        if (data.size > 0) {
            data.clear()
        }

        //拍摄模式
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_mode
            propertyId = 55041
            // makeList numbers items from 1, so photo, video and photo_video map to camera values
            // 1, 2 and 3.
            list = makeList("photo|video|photo_video")
            data.add(this)
        }

        //照片分辨率
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_photo_resolution
            propertyId = 20483
            // Labels are paired with supported sizes by position only: the first supported size
            // gets the 2M label, the second gets the 3M label, and so on. The !! throws if the
            // camera returns no size list.
            list = makeResolutionList("2M(1600x1200)|3M(2048x1536)|5M(2592x1944)|8M(3264x2448)|10M(3648x2736)|12M (4000x3000)|16M(4640x3480)|20M(5120x3840)|24M(5696x4272)|48M(8000x6000)", CameraProperties.getInstance().supportedImageSizes!!)
            data.add(this)
        }

        //视频分辨率
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_video_resolution
            propertyId = 54789
            list = makeResolutionList("1080p(1920x1080)|720p(1280x720)|4K(3840x2160)|2.7K(2716x1524)|VGA(640x480)", CameraProperties.getInstance().supportedVideoSizes2!!)
            data.add(this)
        }

        //连拍
        SettingMenu().apply {//连拍模式
            titleId = R.string.setting_type_custom
            name = R.string.title_burst//设置拍照模式连拍功能大小
            propertyId = 55058
            // Untranslated labels, so 1, 2 and 3 serve as both the shown text and the command.
            list = makeList("1|2|3",false)
            data.add(this)
        }

        //录像时长限制
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_video_length
            propertyId = 55042
            // Fills list from the camera's supported values and sets isTimeValue, which makes
            // updateCurrentValue search by value instead of subtracting one.
            timeFormatValues(this)
            data.add(this)
        }

        //录像间隔
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_pir_interval
            propertyId = 55043
            timeFormatValues(this)
            data.add(this)
        }

        //Pir灵敏度
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_pir_sensitivity
            propertyId = 55138
            list = makeList("low|middle|high")
            data.add(this)
        }

        //红外补光
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_ir_brightness
            propertyId = 55045
            list = makeList("economics|normal|highLight")
            data.add(this)
        }

        // 时间延时间隔拍照间隔
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_time_lapse_interval
            propertyId = 20507
            timeFormatValues(this)
            data.add(this)
        }

        //时间戳
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.time_setting
            propertyId = 55046
            list = makeList("setting_off|setting_on")
            data.add(this)
        }

        //相机名称
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.set_camera_name
            propertyId = 55048
            list = makeList("setting_off|setting_on")
            data.add(this)
        }

        //文字水印
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_stamp
            propertyId = 54791
            list = makeList("setting_off|setting_on")
            data.add(this)
        }

        //循环存储
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.circular_storage
            propertyId = 55059
            list = makeList("setting_off|setting_on")
            data.add(this)
        }

        //系统语言 Language
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_language
            propertyId = 55050
            // Language values are 1-based positions in languageNames, so value 5 selects
            // languageNames[4]. Values with no name, such as 0 or anything above 31, are dropped,
            // so list positions can differ from the raw values.
            val supportedValues = camera.getSupportedPropertyValues(propertyId)//API返回的值
            val languageNames = "English|中文|繁体中文|French|German|Spanish|Italian|Portuguese|Russian|Polish|Japanese|Dutch|Vietnamese|Greek|Thai|Czech|Hungarian|Turkish|Swedish|Romanian|Croation|Malay|Arabic|Korean|HINDI|MARATHI|URDU|BENGALI|PUNJABI|TELEGU|ORIYA".split("|")
            val items = ArrayList<SettingMenu.Item>()
            for (i in supportedValues) {
                val title = languageNames.getOrNull(i - 1)
                if (title != null) {
                    items.add(SettingMenu.Item(title, i))
                }
            }
            list = items
            data.add(this)
        }

        //温度单位 Temperature TEMPERATURE
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_temperature_unit
            propertyId = 55051
            // The unit symbols are shown as written, without a resource lookup.
            list = makeList("℃|℉",false)
            data.add(this)
        }

        //开启/关闭Wifi密码 PASSWORD_ENABLED
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.set_password
            propertyId = 55054
            list = makeList("setting_off|setting_on")
            data.add(this)
        }

        //设置 Wi-Fi 关闭时间
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.auto_close_wifi
            propertyId = 55052
            timeFormatValues(this)
            data.add(this)
        }

        //相机Wi-Fi配置 propertyId = R.string.camera_wifi_configuration
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.camera_wifi_configuration
            // A resource id is used as the property id and no option list is set.
            // updateCurrentValue still queries this entry because its id is not -1.
            propertyId = R.string.camera_wifi_configuration
            data.add(this)
        }

        //格式化SD卡
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_format
            // -1 marks entries that updateCurrentValue skips, since they carry no camera value.
            propertyId = -1
            data.add(this)
        }

        //出厂默认
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_title_default
            propertyId = 55053
            data.add(this)
        }

        //退出WiFi模式
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.exit_wifi
            propertyId = 55137
            data.add(this)
        }

        //APP版本
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_app_version
            propertyId = -1
            // The second titleId assignment wins, so this entry uses the other-type heading rather
            // than the custom one.
            titleId = R.string.setting_type_other
            value = "R1.4.14_beta3_3"
            data.add(this)
        }

        //固件版本
        SettingMenu().apply {
            titleId = R.string.setting_type_custom
            name = R.string.setting_firmware_version
            propertyId = -1
            titleId = R.string.setting_type_other
            // The firmware text is read from CameraFixedInfo again on every build.
            value = CameraFixedInfo.getInstance().cameraVersion
            data.add(this)
        }
        // Must come after all menus are added, because it walks data and relies on each menu's
        // list and isTimeValue flag.
        updateCurrentValue()//更新当前设置的值与SelectedIndex
        return data
    }

    //恒定分辨率，用自定义显示名称
    private fun makeResolutionList(resolutions:String, cmdList: List<String>): List<SettingMenu.Item> {
        // Splits the label string into display names, which are matched by index against cmdList;
        // the cmdList strings become the item commands.
        val ms = resolutions.split("|")
        val list = ArrayList<SettingMenu.Item>(cmdList.size)
        cmdList.forEachIndexed { index, value ->

            val title = ms.getOrNull(index) ?: value
            list.add(SettingMenu.Item(title,value))
        }
        return list
    }

    //文字与返回的命令相同，用多语言文字显示
    private fun makeList(str: String,isTranslate:Boolean = true): List<SettingMenu.Item> {

        //temperature、language单独处理，其他直接翻译文字
        return str.split("|").mapIndexed { index, s ->
            if (isTranslate){
                // Each label is looked up as a string resource name, and the item command is its
                // 1-based position; for example, "low|middle|high" gives commands 1, 2 and 3.
                SettingMenu.Item(getStringByName(s), index + 1)//1开始与API对应
            } else {
                SettingMenu.Item(s, index + 1)
            }
        }
    }

    /**
     * 更新当前值及SelectedIndex
     */
    private fun updateCurrentValue(){
        // For every menu with a camera property, converts the raw current value into menu.index
        // and a display title in menu.value.
        for (menu in data) {
            if (menu.propertyId == -1) continue
            var value = camera.getCurrentPropertyValue(menu.propertyId)

            when {
                // A current value of nine or more characters, such as 123456789, is taken as a
                // string-valued property. Its string value is matched against each item's cmd, and
                // the loop moves on, leaving index and value unchanged when nothing matches.
                value.toString().length >= 9 -> {//字符串类型的属性值
                    val strValue = camera.getCurrentStringPropertyValue(menu.propertyId)
                    menu.list?.let { for (i in it.indices) {
                        if (strValue == it[i].cmd) {
                            menu.index = i
                            menu.value = it[i].title
                            break
                        }
                    } }
                    continue
                }
                // Time lists hold raw seconds, so the index is found by matching intCmd; for
                // example, current value 90 with supported values [30, 60, 90] becomes index 2.
                menu.isTimeValue -> {
                    menu.list?.let {
                        for (i in it.indices) {
                            if (value == it[i].intCmd) {
                                value = i
                                break//value is index
                            } }}
                }
                else -> {
                    // Lists built by makeList are 1-based, so current value 2 becomes index 1, the
                    // second item.
                    value -= 1
                }
            }

            println("语言：${menu.propertyId == 55050} , $value")
            // For the language menu this index is provisional and is replaced below once the
            // matching item is found.
            menu.index = value
            if (menu.propertyId == 55050) {//手动翻译API中的语言列表
                // Undoes the earlier minus one to get back the raw language value. That value is
                // then matched against intCmd, because unsupported languages were left out of the
                // list.
                value+=1//返回值从1开始
                menu.list?.let {
                    for (i in it.indices) {
                        if (it[i].intCmd == value) {
                            menu.value = it[i].title
                            menu.index = i
                            break
                        }
                    }
                }
            } else menu.value = menu.list?.getOrNull(value)?.title ?: ""
        }
    }

    /**
     * 添加设置项
     */
    private fun item(block: SettingMenu.() -> Unit) {
        // Builds a menu with the custom title, lets block set the rest, then appends it to data.
        val item = SettingMenu()
        item.titleId = R.string.setting_type_custom
        block(item)
        data.add(item)
    }

    /**
     * 时间格式
     */
    private fun timeFormatValues(item: SettingMenu) {
        val values = ArrayList<SettingMenu.Item>()
        // Each supported value is treated as a number of seconds: 90 becomes 90/60 = 1 plus the
        // minute unit, and 45 becomes 45 plus the second unit.
        val list = camera.getSupportedPropertyValues(item.propertyId)
        val minUnit = getStringByName("min")
        val secUnit = getStringByName("sec")
        for (i in list) {
            val title = if (i >= 60) {
                (i / 60).toString() + minUnit
            } else {
                i.toString() + secUnit
            }
            // For property 20507, a value of 0 is shown with the off label instead of a time.
            if (item.propertyId == 20507 && i == 0) {
                val off = getStringByName("setting_off")
                values.add(SettingMenu.Item(off,i))
            } else {
                values.add(SettingMenu.Item(title,i))
            }
        }

        item.list = values
        // Tells updateCurrentValue to find the selected item by matching the value rather than by
        // position.
        item.isTimeValue = true
    }

    private fun getStringByName(name:String):String{
        // Looks up a string resource by name in the named package and falls back to the name
        // itself when the id is 0, so a missing resource shows the raw key.
        var id = context.resources.getIdentifier(name,"string","cn.renvofen.case.ms")
        return if (id > 0) {
            context.resources.getString(id)
        } else {
            name
        }
    }

    companion object{

        /**
         * 分辨率显示名称转换
         */
        @JvmStatic
        fun getResolutionBySize(resolution:String):String{
            // Only the part before the first space is compared, so "1920x1080 30fps" gives 1080p;
            // an unknown size returns the whole input unchanged.
            when(resolution.split(" ").first()){
                /**视频*/
                //region视频列表
                "640x360" -> return "VGA"
                "640x480" -> return "VGA"
                "848x480" -> return "WVGA"
                "1280x720" -> return "720p"
                "1920x1080" -> return "1080p"
                "2704x1524" -> return "2.7k"
                "3840x2160" -> return "4k"
                //endregion
                /**照片*/
                //region照片列表
                "1600x1200" -> return "2M"
                "2048x1536" -> return "3M"
                "2592x1944" -> return "5M"
                "3264x2448" -> return "8M"
                "3648x2736" -> return "10M"
                "4000x3000" -> return "12M"
                "4640x3480" -> return "16M"
                "5120x3840" -> return "20M"
                "5696x4272" -> return "24M"
                "8000x6000" -> return "48M"
                //endregion
                else -> return resolution
            }
        }

        @JvmStatic
        fun getResolutionBySizeInt(resolution: String):Int{
            // Takes the text between the first x and the next space after it: "1920x1080 30fps"
            // gives 1080, while "1920x1080" with no space gives "" and therefore 0.
            return resolution.sub("x"," ").toIntOrNull()?:0
        }
    }

}

/**
 * Joins with the default ", " separator, so ["a", "b"] gives "a, b".
 */
fun joinToString(list: List<String>): String = list.joinToString()

/**
 * Returns "" when either marker is missing; e is searched from the end of s.
 */
fun String.sub(s:String,e:String):String{
    // Searches forward for the first s, then for the next e after it, and returns the text between
    // them; for example, "ab[cd]ef".sub("[", "]") gives "cd".
    val start : Int
    indexOf(s).also { if (it == -1) return "" else start = it }
    // Searching starts past the end of s so that e cannot match inside s itself.
    val end = indexOf(e,start + s.length).takeIf { it != -1 } ?: return ""
    return substring(start + s.length, end)
}
