/*
 * Declares no fields or methods, so an instance carries no data.
 */
package me.brarodex.youtochat.bean.net.res;

public class EmptyBean {
}
