/*
 * Checks the vendor line that printControllerFields prints for the second constructor argument.
 * Printed swaps System.out for a buffer and puts the old stream back in a finally block, so a
 * failing call still leaves the output to the runner.
 */
package tools.install;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ControllerTest
{
	@Test
	public void printControllerFieldsNamesTheVendor()
	{
		assertTrue(Printed(0).contains("\nVendor: Lsi\n"));
		assertTrue(Printed(1).contains("\nVendor: Adaptec\n"));
		// Vendor 7 is expected to print the spelling Unkown as it stands.
		assertTrue(Printed(7).contains("\nVendor: Unkown\n"));
	}

	private static String Printed(int iVendor)
	{
		PrintStream oOut = System.out;
		ByteArrayOutputStream oCaptured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(oCaptured, true));
		try
		{
			new controller(1, iVendor, "C", "bios", "fw", "fwreq", "fwsp", "dd", "ddreq", "ddsp", "ddname", "ddnamereq", 0, 0, 1, 1).printControllerFields();
		}
		finally
		{
			System.setOut(oOut);
		}
		// Windows line endings become "\n", so the "\nVendor: ...\n" checks match only a whole
		// line on any system.
		return oCaptured.toString().replace("\r\n", "\n");
	}
}
