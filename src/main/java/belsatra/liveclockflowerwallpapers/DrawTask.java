/*
 * Wraps one drawing pass in a Runnable: each run calls draw on the renderer given at construction.
 */
package belsatra.liveclockflowerwallpapers;

class DrawTask implements Runnable {
	  final Wallpaper.Renderer renderer;
	  final Wallpaper wallpaper;

	  DrawTask(final Wallpaper.Renderer renderer, final Wallpaper wallpaper) {
	   this.renderer = renderer;
	   this.wallpaper = wallpaper;
	  }

	  @Override
	  public void run() {
	   this.renderer.draw();
	  }
	 }
