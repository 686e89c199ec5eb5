/* Stand-in for the game client that loads the plug-in (not the real client): the type every plug-in configuration extends. */
package net.runelite.client.config;

public interface Config
{
}
