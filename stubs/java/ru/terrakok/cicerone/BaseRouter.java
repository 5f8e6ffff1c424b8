/*
 * Stand-in for the Cicerone 3 library (not served by any registry): the base of the app's router.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Base router: subclasses turn their navigation calls into command batches and pass them to
 * {@link #executeCommands}.
 */
public abstract class BaseRouter {

    private final CommandBuffer commandBuffer = new CommandBuffer();

    public BaseRouter() {
    }

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    /**
     * Sends the commands, as one batch, to the navigator that is set, or buffers them until one is
     * set.
     */
    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
