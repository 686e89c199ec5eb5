/* Stand-in for the game client that loads the plug-in (not the real client): describes a task to the task manager. */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Higher runs first
	int priority() default 0;

	// A blocking task that acts ends the tick
	boolean blocking() default false;

	// Registered on the event bus while the plug-in runs
	boolean register() default false;
}
