package game;

import enginecore.Core;

/**
 * The main class.
 * Initializes the engine and does some essential stuff.
 */
public class Main {
	
    /**
     * The splash screen closes on both branches, and shutdown runs even when initialization
     * failed.
     */
    public static void main(String[] argv) {
		
    	// splash screen 
    	SplashScreen screen = new SplashScreen();
    	
    	// core object
        Core core = new Core();

        // init the engine
        if (core.initialize()) {
       	    // destroy splash screen
       	    screen.destroy();
       	    
        	// explicitly start the main loop
            core.run();
        } else {
        	// hide splash screen
        	screen.destroy();

        	System.err.println("game couldn't be initialized");    	
        }
        
        // shutdown the engine
        core.shutdown();
    }
}
