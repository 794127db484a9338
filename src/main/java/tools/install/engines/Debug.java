package tools.install.engines;

import java.io.FileWriter;
import java.io.IOException;

/**
* <i>Debug</i>
*
* <p><b>Description:</b>
*
* Writes the log lines of the install classes to standard output, to a
* log file or to both. Nothing is written before setOutputLogFile.
*/
public class Debug
{
	public static final int LOG_TARGET_NONE = 100;
	public static final int LOG_TARGET_SYSTEM_OUT = 101;
	public static final int LOG_TARGET_LOG_FILE = 102;
	public static final int LOG_TARGET_BOTH = 103;

	private static int iDefaultLevel = 0;
	private static int iLogTarget = LOG_TARGET_NONE;
	private static String sLogFile = null;
	private static boolean bLogFileFailed = false;

	/**
	* <i>setDefaultLevel</i>
	*
	* <p><b>Description:</b>
	*
	* Lines with a level above iLevel are not written.
	*/
	public static void setDefaultLevel(int iLevel)
	{
		iDefaultLevel = iLevel;
	}

	/**
	* <i>setOutputLogFile</i>
	*
	* <p><b>Description:</b>
	*
	* Sets the log file and where the lines go, one of the LOG_TARGET values.
	*/
	public static void setOutputLogFile(String sFile, int iTarget)
	{
		sLogFile = sFile;
		iLogTarget = iTarget;
		bLogFileFailed = false;
	}

	/**
	* <i>out</i>
	*
	* <p><b>Description:</b>
	*
	* Writes one line with the class, the method and the message when iLevel
	* is at most the default level.
	*/
	public static void out(String sClass, String sMethod, String sMessage, int iLevel)
	{
		if( null == sLogFile || iLevel > iDefaultLevel )
			return;

		String sLine = sClass + "." + sMethod + ": " + sMessage;
		if( LOG_TARGET_SYSTEM_OUT == iLogTarget || LOG_TARGET_BOTH == iLogTarget )
			System.out.println(sLine);

		if( LOG_TARGET_LOG_FILE == iLogTarget || LOG_TARGET_BOTH == iLogTarget )
		{
			try
			{
				FileWriter oWriter = new FileWriter(sLogFile, true);
				oWriter.write(sLine + System.getProperty("line.separator"));
				oWriter.close();
			}
			catch( IOException e )
			{
				// Reported once; the run goes on without the log file
				if( !bLogFileFailed )
					System.out.println("Cannot write log file " + sLogFile + ": " + e.getMessage());
				bLogFileFailed = true;
			}
		}
	}
}
