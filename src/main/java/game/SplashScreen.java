/*
 * Shows a borderless window with a transparent background that holds an image read from the
 * resource folder, centred on the screen, until destroy hides and disposes it. If the image cannot
 * be read, the error is printed and the window is disposed before it is ever shown.
 */
package game;

import sybebex.GameManager;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class SplashScreen {	
	    
	private static String kFileLocation = GameManager.kRessources + File.separator + "splashscreen.png";
		
	JFrame window = new JFrame();
		
	public SplashScreen(){
       
        window.setUndecorated(true);
        window.setBackground(new Color(0, 0, 0, 0));

        try {
        	BufferedImage image = ImageIO.read(new File(kFileLocation));
            window.add(new ImageViewer(image));
        } catch(IOException ioe) {
        	System.err.println("cant load splashscreen: "+ioe.getMessage());
        	// Returning here skips pack and setVisible, so a failed load never shows the window; a
        	// later destroy call repeats the hide and dispose on the already disposed window.
        	destroy();
        	return;
        }
        
        // pack sizes the window to the preferred size of its content, so the window takes its size
        // from the image viewer.
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true); 
        
	}
	
	public void destroy(){
		window.setVisible(false); 
		window.dispose();
	}
	
	
}
