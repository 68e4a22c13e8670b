/*
 * Pairs an integer index with a list of string-keyed maps holding nullable values.
 */
package com.zenvira.smartio.models

data class AdapterList(
    val index: Int,
    val list: List<HashMap<String, Any?>>
)
