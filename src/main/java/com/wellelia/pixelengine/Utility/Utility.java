/*
 * Static helpers for random values, simple geometry, MD5 hex digests, shuffled index arrays, and
 * reading or writing text from raw resources and external storage. Integer draws use the shared
 * seeded Random, while the float, coin and getRandom helpers use Math.random and ignore the seed.
 * Range checks throw only when DebugLog.isDebug() is true; otherwise the method returns the start
 * value unchanged. The file and resource readers return null on failure and print the stack trace.
 */
package com.wellelia.pixelengine.Utility;

import android.os.Environment;

import com.wellelia.pixelengine.ObjectRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class Utility
{
	/**
	 * Seeding this makes getRandomInt, getRandomUniqueID and getRandomIntArray repeatable; it has
	 * no effect on the helpers that use Math.random.
	 */
	public static Random random = new Random();
		
	// Random
	public static void setRandomSeed(long seed)
	{
		random.setSeed(seed);
	}
	
	public static String getRandomUniqueID()
	{
		// Gives up to 16 hex digits with no leading zeros, with negative longs shown as unsigned.
		// Uniqueness is not checked.
		return Long.toHexString(random.nextLong());
	}
		
	// range [start, end)
	public static int getRandomInt(int start, int end)
	{
		// start > end returns start outside debug builds. start == end also returns start, which
		// avoids nextInt(0) throwing.
		if (start > end)
		{
			if(DebugLog.isDebug())
			{
				throw new IllegalArgumentException("Start cannot exceed End. Start: " + start + " End: " + end);
			}
		}
		else
		{
			// For example, (3, 7) gives 3 plus a value in [0, 4), so 3 to 6. A span over
			// Integer.MAX_VALUE overflows to a negative range, and nextInt then throws.
			int range = end - start;
			
			if (range != 0)
			{
				start += random.nextInt(range);
			}
		}
		return start;
	}
	
	public static double getRandom()
	{
		return Math.random();
	}
		
	public static float getRandomFloat(float start, float end)
	{
		if (start > end)
		{
			if(DebugLog.isDebug())
			{
				throw new IllegalArgumentException("Start cannot exceed End.");
			}
		}
		else
		{
			// For example, (2, 5) gives 2 + 3 * r, where r is in [0, 1), computed in double and
			// then cast to float.
			float range = end - start;
			
			if (range != 0)
			{
				double randFloat = Math.random() * range;
				randFloat += start;
				start = (float)randFloat;
			}
		}
		return start;
	}



	
	/**
	 * Returns a magnitude in [startAbs, endAbs) with a random sign. For example, (1, 3) might give
	 * 2.4 or -2.4. A negative start outside debug builds returns 0.
	 */
	static public float getRandomFloatRange(float startAbs, float endAbs)
	{
		if (startAbs > endAbs)
		{
			if (DebugLog.isDebug())
				throw new IllegalArgumentException("Start cannot exceed End.");
		}
		else if (startAbs < 0)
		{
			if (DebugLog.isDebug())
				throw new IllegalArgumentException("Start cannot be negative");
			else
				startAbs = 0;
		}
		else
		{
			startAbs = getRandomFloat(startAbs, endAbs);
			
			if (Math.random() < .5)
				startAbs = -startAbs;
		}
		
		return startAbs;
	}
	
	static public float getRandomFloatGivenDensity(float start, float end, float densityStart, float densityEnd)
	{
		float range = end - start;
		
		// getRandomInt(0, 4) returns 1 to 3 in three draws out of four, so 75% of the results fall
		// in the dense band.
		if (getRandomInt(0, 4) > 0)
			return getRandomFloat(start + (densityStart * range), start + (densityEnd * range));
		else
		{
			// The tails are chosen in proportion to their lengths. For example, with a range of 0
			// to 100 and density 0.4 to 0.6, the left tail [0, 40) has probability 0.4 / 0.8 =
			// 0.5.
			if (getRandomFloat(0, 1) < (densityStart / (1 - densityEnd + densityStart)))
				return getRandomFloat(start, start + (range * densityStart));
			else
				return getRandomFloat(start + (densityEnd * range), end);
		}
	}
	
	/**
	 * The dense bounds come first in the argument list. Three draws in four use them.
	 */
	public static int getRandomIntGivenDensity(int densityStart, int densityEnd, int start, int end)
	{
		if (getRandomInt(0, 4) > 0)
			return getRandomInt(densityStart, densityEnd);
		else
			return getRandomInt(start, end);
	}

	public static void getRandomPosInWorld(Vector3 result)
	{
		getRandomPosInWorld(result, 0);
	}
	
	/**
	 * buffer widens the view area on every side, and a negative buffer shrinks it. For example, a
	 * half-width of 240 with buffer 10 gives x in [-250, 250). z is always 0.
	 */
	public static void getRandomPosInWorld(Vector3 result, int buffer)
	{
		float halfWidth = ObjectRegistry.contextParameters.halfViewWidthInGame + buffer;
		float halfHeight = ObjectRegistry.contextParameters.halfViewHeightInGame + buffer;
		
		float x = Utility.getRandomFloat(-halfWidth, halfWidth);
		float y = Utility.getRandomFloat(-halfHeight, halfHeight);
		
		result.setVector(x, y, 0);
	}
	
	/**
	 * Comparing squared lengths avoids a square root. The test is strict, so a point exactly at
	 * range counts as out of range.
	 */
	public static boolean arePointsWithinRange(float x1, float y1, float x2, float y2, float range)
	{
		float x = x2 - x1;
		float y = y2 - y1;

		return ((x*x) + (y*y)) < (range*range);
	}
	
	static public boolean tossCoin()
	{
		return (Math.random() < 0.5);
	}
	
	public static float radianToDegree(float radian)
	{
		return (float) (radian * (180/Math.PI));
	}
	
	/**
	 * Expects a unit vector, since acos of a value outside [-1, 1] is NaN. The result is the angle
	 * from +Y, negated when X > 0. For example, (1, 0) gives -90 and (0, -1) gives 180.
	 */
	public static float findDegree(Vector2 vector)
	{
		float radian = (float)Math.acos(vector.Y);
		float degree = radianToDegree(radian);
		
		if (vector.X > 0)
			degree *= -1;
		return degree;
	}
	
    public static String md5Hash(String plaintext)
    {
    	String ret = null;
    	MessageDigest m;
		try
		{
			m = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on the device.
            byte[] data = plaintext.getBytes();
            m.update(data,0,data.length);
            BigInteger i = new BigInteger(1,m.digest());
            // Zero-padded to 32 uppercase hex digits, so leading zero bytes are kept.
            ret =  String.format("%1$032X", i);
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}

        return ret;
	}
    
    static public int[] getRandomIntArray(int length)
    {
    	// Starts as the identity 0..length-1, then two passes swap each slot with a random slot. A
    	// length of 0 returns an empty array.
    	int[] arry = new int[length];
    	
    	for (int i = 0; i < length; i++)
    		arry[i] = i;
    	
    	for (int j = 0; j < 2; j++)
    	{
	    	for (int i = 0; i < length; i++)
	    	{
	    		int toSwap = getRandomInt(0, length);
	    		
	    		// The XOR swap would zero the element if both indices were the same, hence this
	    		// check.
	    		if (toSwap != i)
	    		{
	    			arry[i] = arry[i] ^ arry[toSwap];
	    			arry[toSwap] = arry[toSwap] ^ arry[i];
	    			arry[i] = arry[i] ^ arry[toSwap];
	    		}
	    	}
    	}
    	
    	return arry;
    }
    
    /**
     * Android returns 0 when no resource matches, which readStringFromResFile treats as missing.
     */
    public static int getResId(String resName, String subfolder)
	{
		return ObjectRegistry.context.getResources().getIdentifier(resName, subfolder, ObjectRegistry.context.getPackageName());
	}
	
	public static String readStringFromResFile(int resource)
	{	
		// A resource id of 0 or less returns null without opening anything.
		if (resource > 0)
		{
			InputStream in_s = ObjectRegistry.context.getResources().openRawResource(resource);
			
			try
			{  
		        BufferedReader reader = new BufferedReader(new InputStreamReader(in_s, "UTF8"));
		        return getStringFromBufferedReader(reader);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}	
		}
		return null;
	}
	
	/**
	 * Writes only when external storage is mounted read-write; otherwise it does nothing,
	 * silently. The file is overwritten with value's default-charset bytes, and a null value
	 * throws.
	 */
	public static void writeStringToFile(String fileName, String value)
	{
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		
		if (Environment.MEDIA_MOUNTED.equals(state)) 
		{
		    // We can read and write the media
		    mExternalStorageAvailable = mExternalStorageWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) 
		{
		    // We can only read the media
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = false;
		}
		else 
		{
		    // Something else is wrong. It may be one of many other states, but all we need
		    //  to know is we can neither read nor write
		    mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		
		// Failure to write is only printed, never reported to the caller.
		if (mExternalStorageAvailable && mExternalStorageWriteable)
		{			
			File root = Environment.getExternalStorageDirectory();			
			File file = new File(root, fileName);
			
			try
			{
				FileOutputStream fw = new FileOutputStream(file);
				fw.write(value.getBytes());
				fw.close();
				} 
			catch (IOException e)
			{
				e.printStackTrace();
			}			
		}
	}
	
	public static String readStringFromFile(String fileName)
	{
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		
		if (Environment.MEDIA_MOUNTED.equals(state)) 
		{
		    // We can read and write the media
		    mExternalStorageAvailable = mExternalStorageWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) 
		{
		    // We can only read the media
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = false;
		}
		else 
		{
		    // Something else is wrong. It may be one of many other states, but all we need
		    //  to know is we can neither read nor write
		    mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		
		// Reading also requires writable media, so read-only storage returns null.
		if (mExternalStorageAvailable && mExternalStorageWriteable)
		{			
			File root = Environment.getExternalStorageDirectory();			
			File file = new File(root, fileName);
			try
			{
			    BufferedReader reader = new BufferedReader(new FileReader(file));
			    return getStringFromBufferedReader(reader);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}			
		}
		return null;
	}
	
	/**
	 * try (br) closes the reader the caller passed in, on success or failure. Every line,
	 * including the last, gets a trailing newline, so CR LF line endings become LF. Empty input
	 * gives "".
	 */
	public static String getStringFromBufferedReader(BufferedReader br)
	{
		try (br)
		{  
		    StringBuilder sb = new StringBuilder();  
		    String line;  
		    while ((line = br.readLine()) != null)
		    {  
		        sb.append(line);  
		        sb.append('\n');  
		    }  
		    return sb.toString();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}	
		return null;
	}
}
