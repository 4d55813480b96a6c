package com.calvono.cam.Setting

/**
 * Uses the default ", " separator.
 */
fun joinToString(list: List<String>): String = list.joinToString()

/**
 * Returns "" when either marker is missing; e is searched from the end of s.
 */
fun String.sub(s:String,e:String):String{
    val start : Int
    indexOf(s).also { if (it == -1) return "" else start = it }
    val end = indexOf(e,start + s.length).takeIf { it != -1 } ?: return ""
    return substring(start + s.length, end)
}
