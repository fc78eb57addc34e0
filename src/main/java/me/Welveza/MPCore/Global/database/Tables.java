package me.Welveza.MPCore.Global.database;

/**
 * The database tables. toString() gives the bare table name.
 */
public enum Tables {
	
	MPC_Player,
	MPC_PlayerSettings,
	MPC_StaffSettings,
	MPC_PlayerIncognito,
	MPC_SkinStorage,
	MPC_SwearList,
	MPC_OP_Players,
	MPC_SavedArmorStands,
	MPC_ArmorStands,
	MPC_Vanity_Heads,
	MPC_Vanity_Player,
	MPC_Vanity_Unlocked,
	MPC_Log_Connections,
	MPC_Log_Chat,
	MPC_Log_Commands,
	MPC_Log_Vote,
	MP_Laravel_translator_translations;
}
