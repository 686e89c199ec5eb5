/* Stand-in for the game client that loads the plug-in (not the real client): the event posted when a chat message arrives. */
package net.runelite.api.events;

public class ChatMessage
{
	private final String message;

	public ChatMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
