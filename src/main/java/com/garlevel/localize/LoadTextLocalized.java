/*
 * Reads the strings of one language out of a packed multi-language text file fetched through
 * GTantra.getFileByteData. The file starts with a one-byte language count and a two-byte id count.
 * Then come one name-length byte and a two-bytes-per-character name for each language, an
 * eight-byte start offset for each language, and one table of two-byte string lengths for each
 * language, followed by the text. Both public loadText methods walk this header the same way: they
 * skip to the chosen language's length table, read it, skip the remaining tables, jump by that
 * language's offset and then read strings with readString. Each load also sets the static
 * isRTLText flag, which isIsRTLText reports.
 */
package com.garlevel.localize;

import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * The scratch buffers are instance fields shared by loadText and readString, so two loads running
 * at once on one instance would overwrite each other's buffers.
 */
public class LoadTextLocalized
{

    /**
     * This field is static, so the last load by any instance decides its value: false only after
     * loading language 0 (English), and true for every other language.
     */
    private static boolean isRTLText = false;
    /**
     * Two-byte scratch array that readString fills with one character. Each loadText creates it at
     * the start and sets it to null after a successful load, so readString only works while a load
     * is in progress.
     */
    byte tmpData[];
    /**
     * readString reuses this buffer for every string and clears it before each read. It copies the
     * contents out with toString, so a returned string does not change on later reads.
     */
    private StringBuffer textReaderBuffer;

    public static boolean isIsRTLText()
    {

        return isRTLText;
    }

    public LoadTextLocalized()
    {

    }

    /**
     * Returns the string with index textNumber in language languageSelected. If any step throws,
     * it returns the text "Error while loading text" instead, for example when textNumber is
     * negative or not below the file's id count, or when the file data can't be fetched.
     */
    public String loadText(String fileName, int textNumber, int languageSelected)
    {

        String textLoaded = "Error while loading text";

        try
        {
            if (languageSelected == LangAllFlags.TEXT_ID_ENGLISH_FLAG)
            {
                isRTLText = false;
            }
            else
            {
                isRTLText = true;
            }
            InputStream inputStream = new ByteArrayInputStream(GTantra.getFileByteData(fileName, GameActivity.getInstance()));
            DataInputStream tmpObj = new DataInputStream(inputStream);
            tmpData = new byte[2];
            textReaderBuffer = new StringBuffer();
            // The counts are read low byte first. The language count is cast to a signed byte, so
            // a stored value above 127 becomes negative; the array allocation below then throws,
            // and the method ends with the error text.
            byte noOfLangauges = (byte) read(tmpObj, 1);
            short idHeaderBytes = (short) read(tmpObj, 2);
            String languagesSupported[] = null;
            if (noOfLangauges == 0 || idHeaderBytes == 0)
            {
                throw new Exception("no languages or text id's are present in the file");
            }
            byte languageNameCount[] = new byte[noOfLangauges];
            for (int index = 0; index < noOfLangauges; index++)
            {
                languageNameCount[index] = (byte) read(tmpObj, 1);
            }
            languagesSupported = new String[noOfLangauges];
            // text header for start of langauage header files
            for (int index = 0; index < noOfLangauges; index++)
            {
                // Reading the names moves the stream past them to the offset table. Each length
                // byte counts bytes, two per character, and masking keeps it in the range 0 to
                // 255.
                languagesSupported[index] = readString(tmpObj, (languageNameCount[index] & 0xff));
            }

            byte langauageNumber = (byte) languageSelected;
            long[] langStarts = new long[noOfLangauges];
            for (int index = 0; index < noOfLangauges; index++)
            {
                // Each language has eight bytes here: the offset of that language's strings,
                // counted from the end of the last length table.
                langStarts[index] = read(tmpObj);
            }
            if (langauageNumber != 0)
            {
                // Each language has a table of idHeaderBytes two-byte lengths. For example, with
                // 90 ids and language 2 this skips 2*90*2 = 360 bytes to reach that language's
                // table.
                tmpObj.skip((langauageNumber * idHeaderBytes * 2));
            }
            short arrayStringLengths[] = new short[idHeaderBytes];
            for (int index = 0; index < idHeaderBytes; index++)
            {
                arrayStringLengths[index] = (short) read(tmpObj, 2);
            }
            // Skips the tables of the languages after this one: the total size, minus the tables
            // before it, minus its own. With 3 languages, 90 ids and language 1 that is 540 - 180
            // - 180 = 180 bytes. For the last language the result is 0 and nothing is skipped.
            if ((noOfLangauges * idHeaderBytes * 2) - (langauageNumber * idHeaderBytes * 2) - (idHeaderBytes * 2) > 0)
            {
                tmpObj.skip((noOfLangauges * idHeaderBytes * 2) - (langauageNumber * idHeaderBytes * 2) - (idHeaderBytes * 2));
            }
            // The offset moves the stream from the end of the tables to the first string of this
            // language. An offset of 0 means the language's text starts right there.
            if (langStarts[langauageNumber] > 0)
            {
                tmpObj.skip(langStarts[langauageNumber]);
            }
            // Lengths are in bytes, so skipping the first textNumber lengths lands on the wanted
            // string. For example, textNumber 2 with lengths 10 and 6 skips 16 bytes.
            for (int index = 0; index < textNumber; index++)
            {
                tmpObj.skip(arrayStringLengths[index]);
            }
            // Masking with 0xffff reads the stored short as an unsigned byte count.
            textLoaded = readString(tmpObj, (arrayStringLengths[textNumber] & 0xffff));
            // Close failures are ignored so that a string already read is still returned.
            try
            {
                tmpObj.close();
                inputStream.close();
            }
            catch (Exception c)
            {
            }
            // Dropping the buffers frees them between loads, which means readString needs a later
            // loadText to recreate them first.
            textReaderBuffer = null;
            tmpData = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return textLoaded;
    }

    /**
     * Appends every string of the language, in id order, to vec, so the string for id n ends up at
     * the old vec.size() plus n. Errors are printed, and vec keeps whatever was appended before
     * the failure.
     */
    public void loadText(Vector vec, String fileName, int langauageNumberGiven)
    {
        try
        {
            if (langauageNumberGiven == LangAllFlags.TEXT_ID_ENGLISH_FLAG)
            {
                isRTLText = false;
            }
            else
            {
                isRTLText = true;
            }

            byte[] array = GTantra.getFileByteData(fileName, GameActivity.getInstance());
            InputStream inputStream = new ByteArrayInputStream(array);
            DataInputStream tmpObj = new DataInputStream(inputStream);
            tmpData = new byte[2];
            textReaderBuffer = new StringBuffer();
            byte noOfLangauges = (byte) read(tmpObj, 1);
            short idHeaderBytes = (short) read(tmpObj, 2);
            String languagesSupported[] = null;
            if (noOfLangauges == 0 || idHeaderBytes == 0)
            {
                throw new Exception("no languages or text id's are present in the file");
            }
            byte languageNameCount[] = new byte[noOfLangauges];
            for (int index = 0; index < noOfLangauges; index++)
            {
                languageNameCount[index] = (byte) read(tmpObj, 1);
            }
            languagesSupported = new String[noOfLangauges];
            // text header for start of langauage header files
            for (int index = 0; index < noOfLangauges; index++)
            {
                languagesSupported[index] = readString(tmpObj, (languageNameCount[index] & 0xff));
            }

            byte langauageNumber = (byte) langauageNumberGiven;
            long[] langStarts = new long[noOfLangauges];
            for (int index = 0; index < noOfLangauges; index++)
            {
                langStarts[index] = read(tmpObj);
            }
            if (langauageNumber != 0)
            {
                tmpObj.skip((langauageNumber * idHeaderBytes * 2));
            }
            short arrayStringLengths[] = new short[idHeaderBytes];
            for (int index = 0; index < idHeaderBytes; index++)
            {
                arrayStringLengths[index] = (short) read(tmpObj, 2);
            }

            if ((noOfLangauges * idHeaderBytes * 2) - (langauageNumber * idHeaderBytes * 2) - (idHeaderBytes * 2) > 0)
            {
                tmpObj.skip((noOfLangauges * idHeaderBytes * 2) - (langauageNumber * idHeaderBytes * 2) - (idHeaderBytes * 2));
            }
            if (langStarts[langauageNumber] > 0)
            {
                tmpObj.skip(langStarts[langauageNumber]);
            }
            // Strings are read back to back, so no skipping is needed: each read ends where the
            // next string begins.
            for (int index = 0; index < idHeaderBytes; index++)
            {
                vec.addElement(readString(tmpObj, (arrayStringLengths[index] & 0xffff)));
            }
            inputStream.close();
            tmpObj.close();
            textReaderBuffer = null;
            tmpData = null;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive linear search that returns the first matching position, or -1 for a null,
     * empty or absent name.
     */
    private int getLanguageIndex(String[] totalLanguage, String language)
    {
        if (language == null || language.length() == 0)
        {
            return -1;
        }
        for (int index = 0; index < totalLanguage.length; index++)
        {
            if (language.toLowerCase().equals(totalLanguage[index].toLowerCase()))
            {
                return index;
            }
        }
        return -1;
    }

    /**
     * len is a byte count, read as two bytes per character with the low byte first. This method
     * relies on tmpData and textReaderBuffer having been set up by a running loadText call.
     */
    private String readString(DataInputStream din, int len) throws Exception
    {
        // Clearing the buffer stops text from an earlier read from prefixing this string.
        if (textReaderBuffer.length() > 0 )
        {
            textReaderBuffer.delete(0,textReaderBuffer.length());
        }
        for (int i = 0; i < len; i=i+2)
        {
            din.read(tmpData);
            // each character is stored as two little-endian bytes
            textReaderBuffer.append((char) (((tmpData[1] & 0xff) << 8) + (tmpData[0] & 0xff)));
        }
        return textReaderBuffer.toString();
    }

    /**
     * Case-insensitive linear search that returns the first match or -1. toLowerCase is called on
     * both values, so a null item or array element throws NullPointerException.
     */
    public int getItemIndex(String[] array, String item)
    {
        for (int index = 0; index < array.length; index++)
        {
            if (array[index].toLowerCase().equals(item.toLowerCase()))
            {
                return index;
            }
        }
        return -1;
    }

    /**
     * Builds an int from noOfBytes bytes, lowest byte first: the bytes 0x5A 0x00 give 90. At end
     * of stream read() returns -1, which the mask turns into 255 rather than stopping.
     */
    private int read(InputStream istream, int noOfBytes) throws Exception
    {
        int readData = 0;
        for (int i = 0; i < noOfBytes; i++)
        {
            readData += (istream.read() & 0xff) << i * 8;
        }
        return readData;
    }
    
    /**
     * Reads a language's eight-byte offset. Each byte is shifted as an int by 8 times its position
     * and then added into the long.
     */
    private long read(InputStream istream) throws Exception
    {
        long readData = 0;
        for (int i = 0; i < 8; i++)
        {
            readData += (istream.read() & 0xff) << i * 8;
        }
        return readData;
    }

}
