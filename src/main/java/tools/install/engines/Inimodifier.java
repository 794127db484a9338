package tools.install.engines;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
* <i>Inimodifier</i>
*
* <p><b>Description:</b>
*
* Edits a text ini file in memory and writes it back on flush. A section
* starts at its header line and ends before the next line that starts
* with '['. Each change can be logged to a change log file.
*/
public class Inimodifier
{
	private String sFileName;
	private String sChangeLogFile;
	private List<String> lLines = new ArrayList<String>();
	private List<String> lChanges = new ArrayList<String>();

	/**
	* <i>Inimodifier constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Reads sFile; a missing file starts empty. No change log is kept.
	*/
	public Inimodifier(String sFile) throws InstallCriticalException
	{
		this(sFile, null);
	}

	/**
	* <i>Inimodifier constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Reads sFile; a missing file starts empty. flush appends one line a
	* change to sChangeLog.
	*/
	public Inimodifier(String sFile, String sChangeLog) throws InstallCriticalException
	{
		sFileName = sFile;
		sChangeLogFile = sChangeLog;

		File oFile = new File(sFile);
		if( oFile.exists() )
		{
			try
			{
				lLines.addAll(Files.readAllLines(oFile.toPath(), StandardCharsets.ISO_8859_1));
			}
			catch( IOException e )
			{
				throw new InstallCriticalException("Cannot read " + sFile + ": " + e.toString());
			}
		}
	}

	/**
	* <i>appendcontent</i>
	*
	* <p><b>Description:</b>
	*
	* Adds sLine at the end of the file when sSection is "", else at the end
	* of the section sSection, which is added when it is missing.
	*/
	public void appendcontent(String sSection, String sLine)
	{
		int[] iaSection = "".equals(sSection) ? null : findSection(sSection);

		if( null != iaSection )
			lLines.add(iaSection[1], sLine);
		else
		{
			if( !"".equals(sSection) )
				lLines.add(sSection);
			lLines.add(sLine);
		}

		lChanges.add(sFileName + ": " + sSection + " + " + sLine);
	}

	/**
	* <i>modifyWholeLine</i>
	*
	* <p><b>Description:</b>
	*
	* In the section sSection, the first line equal to sOld, blanks around it
	* ignored, becomes sNew. Nothing changes when there is no such line.
	*/
	public void modifyWholeLine(String sSection, String sOld, String sNew)
	{
		int[] iaSection = findSection(sSection);
		if( null == iaSection )
			return;

		for( int iCount = iaSection[0]; iCount < iaSection[1]; iCount++ )
		{
			if( lLines.get(iCount).trim().equals(sOld.trim()) )
			{
				lLines.set(iCount, sNew);
				lChanges.add(sFileName + ": " + sSection + " '" + sOld + "' -> '" + sNew + "'");
				return;
			}
		}
	}

	/**
	* <i>flush</i>
	*
	* <p><b>Description:</b>
	*
	* Writes the lines back to the file and the changes to the change log.
	*/
	public void flush() throws InstallCriticalException
	{
		String sEol = System.getProperty("line.separator");
		try
		{
			Writer oWriter = new OutputStreamWriter(new FileOutputStream(sFileName), StandardCharsets.ISO_8859_1);
			for( String sLine : lLines )
				oWriter.write(sLine + sEol);
			oWriter.close();

			if( null != sChangeLogFile && !lChanges.isEmpty() )
			{
				oWriter = new FileWriter(sChangeLogFile, true);
				for( String sChange : lChanges )
					oWriter.write(sChange + sEol);
				oWriter.close();
			}
			lChanges.clear();
		}
		catch( IOException e )
		{
			throw new InstallCriticalException("Cannot write " + sFileName + ": " + e.toString());
		}
	}

	// Returns the first line of the section sSection and the line after its
	// end, or null when no header line equals sSection.
	private int[] findSection(String sSection)
	{
		int iStart = lLines.size();
		for( int iCount = 0; iCount < lLines.size(); iCount++ )
		{
			String sLine = lLines.get(iCount).trim();
			if( iCount > iStart && sLine.startsWith("[") )
				return new int[] { iStart, iCount };
			if( iStart == lLines.size() && sLine.equals(sSection.trim()) )
				iStart = iCount;
		}
		return ( iStart == lLines.size() ) ? null : new int[] { iStart, lLines.size() };
	}
}
