/*
 * Model for the secure screen; adds nothing to BaseModel's behavior.
 */
package me.brarodex.youtochat.ui.secure;

import me.brarodex.youtochat.base.BaseModel;

public class SecureModel extends BaseModel implements ISecureContract.Model {
}
