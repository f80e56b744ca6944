/*
 * Subclasses the Meizu push receiver without changes, exposing it under this app's package.
 */
package me.brarodex.youtochat.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
