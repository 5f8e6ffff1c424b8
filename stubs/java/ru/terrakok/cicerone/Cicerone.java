/*
 * Stand-in for the Cicerone 3 library (not served by any registry): ties a router to its navigator
 * holder.
 */
package ru.terrakok.cicerone;

/**
 * Pairs a router with the navigator holder that receives its commands.
 */
public final class Cicerone<T extends BaseRouter> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T customRouter) {
        return new Cicerone<>(customRouter);
    }

    public T getRouter() {
        return router;
    }

    /**
     * The holder whose navigator receives this router's commands.
     */
    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }
}
