package com.calvono.cam.Setting

/**
 * Uses the default ", " separator.
 */
fun joinToString(list: List<String>): String = list.joinToString()

/**
 * Returns "" when either marker is missing; e is searched from the position of s.
 */
fun String.sub(s:String,e:String):String{
    val start : Int
    indexOf(s).also { if (it == -1) return "" else start = it }
    val end = indexOf(e,start).takeIf { it != -1 } ?: return ""
    return substring(start + s.length, end)
}
