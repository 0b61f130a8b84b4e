// Stand-in for the Cocos2d-x engine's helper: there is no GL thread here, so tasks run at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        // Runs the task at once on the caller's thread; Cocos2d-x queues it to the GL thread.
        runnable.run();
    }
}
