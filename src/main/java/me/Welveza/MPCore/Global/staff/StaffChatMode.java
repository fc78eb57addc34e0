/*
 * Chat modes a staff member can select, stored by name per player.
 */
package me.Welveza.MPCore.Global.staff;

public enum StaffChatMode {
	STAFF, GLOBAL;
}
