package tools.install;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips a whole directory tree, or extracts only the entries that match the extract list.
 */
public class OMSSZipTool
{

	/**
	 * Constructor
	 * @param none
	 * @param none
	 * @return none
	 */
	public OMSSZipTool()
	{
		m_bVerbose = false;
		m_lExtractFileList = new ArrayList();
	}

	/**
	 * Constructor
	 * @param bVerbose = true if you want verbose output
	 * @param none
	 * @return none
	 */
	public OMSSZipTool(boolean bVerbose)
	{
		m_bVerbose = bVerbose;
		m_lExtractFileList = new ArrayList();
	}

	/**
	 * This routine add a file to the list of files to extract from a zip file.
	 * Note that only the file matching these names will be extracted.
	 * @param sFileName name of the file(s) to be extracted from the archive file
	 * @return none
	 */
	public void setExtractFile(String sFileName)
	{
		// Names are matched as substrings of entry names, so "a.txt" also selects "dir/data.txt".
		// The list is kept across unzip calls until clearExtractFileList is called.
		m_lExtractFileList.add(sFileName);
	}

	/**
	 * This routine clear the list of files to extract from a zip file.
	 * @param none
	 * @return none
	 */
	public void clearExtractFileList()
	{
		m_lExtractFileList.clear();
	}

	/**
	 * This routine compresses files (zip) to the specified destination zipfile
	 * @param sZipFileName = name of the zip file
	 * @param sPathToZip = path to the files to zip
	 * @return true if successful, false if an error was printed
	 */
	public boolean zip(String sZipFileName, String sPathToZip)
	{
		ZipOutputStream zos = null;
		boolean bRetCode = true;

		try
		{
			zos = new ZipOutputStream(new FileOutputStream(sZipFileName));
			zos.setMethod(ZipOutputStream.DEFLATED);
			zos.setLevel(9); // best compression

			File baseDir = new File(sPathToZip);

			handleFile(zos, sZipFileName, baseDir, sPathToZip);
		}
		catch (IOException e)
		{
			System.out.print("OMSSZipTool.zip: ");
			System.out.println(e);
			bRetCode = false;
		}
		finally
		{
			try
			{
				if (zos != null)
				{
					zos.close();
				}
			}
			catch (IOException e)
			{
				System.out.print("OMSSZipTool.zip: ");
				System.out.println(e);
				bRetCode = false;
			}
		}

		return bRetCode;
	}

	/**
	 * This routine traverses the directory tree and writes files to the output stream.
	 * It will account for any subdirectories along the way.
	 * @param zos = is the zip output stream
	 * @param sZipFileName = name of the zip file
	 * @param f = the file to be zipped
	 * @param sPathToZip = path to the files to zip
	 * @return none
	 */
	protected void handleFile(ZipOutputStream zos, String sZipFileName, File f, String sPathToZip)
			throws IOException
	{
		FileInputStream fis = null;
		String sDirectoryName;
		int nBytesRead;
		ZipEntry zeNew;

		// Deal with directories
		if ((f.isDirectory()) && (f.list().length != 0))
		{
			// Only non-empty directories are recursed into. An empty one falls through so it still
			// gets its own entry ending in "/".
			String s[] = f.list();
			for (int nCtr = 0;  nCtr < s.length;  nCtr++)
			{
			   String sTempStr = f.getPath() + '/' + s[nCtr];
			   File fDirFile = new File(sTempStr);
			   handleFile(zos, sZipFileName, fDirFile, sPathToZip);
			}

			return;
		}

		// Filter out the zip file
		sDirectoryName = f.getPath().substring(sPathToZip.length());
		// The entry name is the path with the sPathToZip prefix removed, so base "out" and file
		// "out/a.txt" give "/a.txt". The zip file itself, when it lies in the tree, is skipped.
		if (f.getCanonicalFile().equals(new File(sZipFileName).getCanonicalFile()))
		{
			return;
		}

		// Convert pathnames used with WIN32 to pathnames used within .zip files.
		sDirectoryName = sDirectoryName.replace('\\', '/');

		// If this is a directory, make sure it ends with a path separator
		if (f.isDirectory())
		{
			sDirectoryName = sDirectoryName + "/";
		}

		if (m_bVerbose == true)
		{
			System.out.println("Adding: " + sDirectoryName + "...");
		}

		try
		{
			// Make a zip entry for this file. It's ok if it's a directory.
			zeNew = new ZipEntry(sDirectoryName);

			if (f.isFile())
			{
				fis = new FileInputStream(f);

				// Add ZIP entry to output stream.
				zos.putNextEntry(zeNew);

				// Transfer bytes from the file to the ZIP file
				byte[] biBuf = new byte[1024];
				while ((nBytesRead = fis.read(biBuf)) >= 0)
				{
					zos.write(biBuf, 0, nBytesRead);
				}
				fis.close();

				// Complete the entry
				zos.closeEntry();
			}
			else
			{
				// Add an entry so that an empty directory is kept in the zip file
				zos.putNextEntry(zeNew);
				zos.closeEntry();
			}
		}
		catch (ZipException ZipE)
		{
			// A ZipException, such as a duplicate entry name, skips only this file. Other
			// IOExceptions propagate to zip().
			return;
		}
		finally
		{
			if (fis != null)
			{
				fis.close();
			}
		}
	}

	/**
	 * This routine goes through the list of files to be extracted and searches for a match
	 * @param sEntryName = entry name (i.e. the file name)
	 * @param lFileList = list of files we are looking for
	 * @return true if the entry is found
	 */
	protected boolean EntryInList(String sEntryName, ArrayList lFileList)
	{
		int nCounter;
		String sFileName;

		// An empty list matches nothing, so unzip writes no files unless setExtractFile was called
		// first.
		for (nCounter = 0;  nCounter < lFileList.size();  nCounter++)
		{
			sFileName = (String)lFileList.get(nCounter);
			if (sEntryName.indexOf(sFileName) != -1)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * This routine extracts (unzip) the specified zipfile to the destination folder
	 * @param sZipFileName = name of the zip file
	 * @param sDestPath = the destination path
	 * @param lExtractedFileList = receives the paths of the extracted files
	 * @return true if successful, false otherwise
	 */
	public boolean unzip(String sZipFileName, String sDestPath, ArrayList lExtractedFileList)
	{
		File f;
		ZipFile zf;
		ZipEntry ze;
		BufferedInputStream bis;
		InputStream is;
		DataOutputStream dos;
		String sFileName;

		f = new File(sZipFileName);
		if (f.exists() != true)
		{
			System.out.println("OMSSZipTool.unzip: - file " + sZipFileName + " does not exist.");
			return false;
		}

		try
		{
			zf = new ZipFile(f);
		}
		catch (ZipException z)
		{
			System.out.println("OMSSZipTool.unzip: Failed - " + z);
			return false;
		}
		catch (IOException e)
		{
			System.out.println("OMSSZipTool.unzip: Failed - " + e);
			return false;
		}

		Enumeration entries = zf.entries();
		while (entries.hasMoreElements())
		{
			ze = (ZipEntry)entries.nextElement();
			// Backslashes are turned into '/' before the containment check and the folder split
			// below.
			sFileName = sDestPath + '/' + ze.getName();
			sFileName = sFileName.replace('\\', '/');

			if (m_bVerbose == true)
			{
				System.out.println("Extracting: " + sFileName + "...");
			}

			// Make sure the entry stays inside the destination path
			try
			{
				// Canonical paths resolve "..", so an entry such as "../x" is rejected here. The
				// whole unzip then stops and returns false, and files already extracted stay on
				// disk.
				if (isInsideFolder(new File(sDestPath + '/'), new File(sFileName)) == false)
				{
					System.out.println("OMSSZipTool.unzip: Entry " + ze.getName() + " is outside the destination path");
					return false;
				}
			}
			catch (IOException e)
			{
				System.out.println("OMSSZipTool.unzip: Failed - " + e);
				return false;
			}

			// Make sure the destination path exists (use the path name of the file)
			File fExtractPath = new File(sFileName.substring(0, sFileName.lastIndexOf('/')));
			if (fExtractPath.exists() == false)
			{
				if (fExtractPath.mkdirs() == false)
				{
					System.out.println("OMSSZipTool.unzip: Failed to make the destination path (" + fExtractPath.getName() + ")");
					return false;
				}
			}

			// Directory entries are never written as files. Only entries that match the extract
			// list are copied.
			if ((ze.isDirectory() == false) && (EntryInList(ze.getName(), m_lExtractFileList) == true))
			{
				try
				{
					is = zf.getInputStream(ze);
				}
				catch (IOException e)
				{
					System.out.println("OMSSZipTool.unzip: Failed to get input stream from zip file (" + e + ")");
					return false;
				}
				bis = new BufferedInputStream(is);

				try
				{
					dos = new DataOutputStream(new FileOutputStream(new File(sFileName)));
				}
				catch (IOException e)
				{
					System.out.println("OMSSZipTool.unzip: Failed to create output file " + sFileName);
					return false;
				}

				// Extract all the bytes for the file.

				try
				{
					int nIncrement;
					int nActual;

					int nExpect = (int)ze.getSize();
					int nTotal = 0;
					byte bBuffer[] = new byte[16384];

					do
					{
						nIncrement = 16384;
						// Each read is capped at what remains of the entry's declared size. For
						// example, a 40000-byte entry is read as 16384, 16384 and 7232 bytes.
						if ((nExpect - nTotal) < nIncrement)
						{
							nIncrement = nExpect - nTotal;
						}

						if ((nActual = bis.read(bBuffer, 0, nIncrement)) >= 0)
						{
							dos.write(bBuffer, 0, nActual);
						}
						else
						{
							throw new EOFException("Entry " + ze.getName() + " ends before its size of " + nExpect + " bytes");
						}

						nTotal += nActual;
					}
					while (nExpect > nTotal);

					dos.flush();
					dos.close();
					is.close();
				}
				catch (IOException e)
				{
					System.out.println("OMSSZipTool.unzip: " + e);
					try
					{
						dos.close();
						is.close();
					}
					catch (IOException eClose)
					{
					}
					return false;
				}
				// Only fully written files are added. If the method returns false early, the list
				// holds the files extracted up to that point.
				lExtractedFileList.add(sFileName);
			}
		}

		try
		{
			zf.close();
		}
		catch (IOException e)
		{
			System.out.println("OMSSZipTool.unzip: Failed. to close zip file (" + e + ")");
			return false;
		}

		return true;
	}


	private static boolean isInsideFolder(File fBase, File fTarget) throws IOException
	{
		String sBase = fBase.getCanonicalPath();
		String sTarget = fTarget.getCanonicalPath();
		if (sBase.endsWith(File.separator) == false)
		{
			sBase = sBase + File.separator;
		}
		// The separator is appended first so that base "/dest" does not accept "/dest2/a". The
		// second test accepts the base folder itself.
		return sTarget.startsWith(sBase) || (sTarget + File.separator).equals(sBase);
	}

    private boolean m_bVerbose;
	private ArrayList m_lExtractFileList;
}
