package valvivio;

public class FPS {
	final int kMaxStates  = 3;
	final int kMaxSamples = 100;
	
	// actual time slice
	private int timeIndex;
	private float timeSum;
	private float[] timeSamples;
	// time[0]: fastest max time per frame
	// time[1]: average time per frame
	// time[2]: slowest time per frame
	private float time[] = new float[kMaxStates];
	
	public FPS()
	{
		timeSamples = new float[kMaxSamples];
		
		// set min time to big value
		time[0] = 1000.0f;
		time[1] = 0.0f;
		time[2] = 0.0f;
		
		for(int i=0; i<kMaxSamples; i++)
			timeSamples[i] = 0.0f;
	}
	
	public void update(float elapsedTime)
	{
		if(elapsedTime < time[0])
			time[0] = elapsedTime;
		
		if(elapsedTime > time[2])
			time[2] = elapsedTime;
		
		// Ring buffer: drop the overwritten sample and add the new one, so timeSum covers the last
		// 100 frames.
		timeSum -= timeSamples[timeIndex];
		timeSum += elapsedTime;
		timeSamples[timeIndex] = elapsedTime;
		
		if(++timeIndex == kMaxSamples)
			timeIndex = 0;
			
		// Divides by 100 even before the buffer fills, so the first 100 frames read low.
		time[1] = timeSum / kMaxSamples;
	}
	
	int getFPS(int state) { return (int)(1/time[state]); }
	float getTimePerFrame(int state) { return time[state]; }
}
