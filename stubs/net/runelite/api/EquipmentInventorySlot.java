/* Stand-in for the game client that loads the plug-in (not the real client): the equipment slots, in the order a saved gear setup lists them. */
package net.runelite.api;

public enum EquipmentInventorySlot
{
	HEAD, CAPE, AMULET, WEAPON, BODY, SHIELD, LEGS, GLOVES, BOOTS, RING, AMMO
}
