/*
 * Open, mutable data holder with an id, res, title and a check flag that starts false.
 */
package me.brarodex.youtochat.bean

open class HomeSelectChannelBean(var id:Int,var res:Int,var title:String,var check:Boolean = false)
