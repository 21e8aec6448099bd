/*
 * Converts Serializable objects to and from Base64 text, and writes and reads plain text files by
 * path. objectToString and stringToObject are inverses: Java serialization followed by Base64 with
 * default flags, which breaks the encoded text into lines. WriteSettings stores a string in the
 * file named by filename and ReadSettings loads it. ReadSettings joins lines without separators,
 * so text containing line breaks does not come back unchanged.
 */
package info.jalletor.android.utility;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

public class SerializeObject {
private static final String TAG = "SerializeObject";

	/** Write the object to a Base64 string. */

    public static String objectToString( Serializable o ) {
        String returnString="";
         try {
             ByteArrayOutputStream baos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream( baos );
             // The object is fully serialized in memory first; the resulting bytes are
             // Base64-encoded in a second pass.
             oos.writeObject( o );
             byte[] toEncodeData=baos.toByteArray();
             baos.close();

            baos = new ByteArrayOutputStream();

            Base64OutputStream b64os = new Base64OutputStream(baos,Base64.DEFAULT);
            /** Write to b64os gives encoded data which is written to baos*/
            b64os.write(toEncodeData);
            // Closing b64os flushes the last partial group and its padding into baos. Reading baos
            // before this would lose the tail of the encoding.
            b64os.close();
            baos.close();


            returnString = new String( baos.toByteArray() );
         } catch( IOException e ) {
        	 e.printStackTrace();
             // Callers get null rather than an empty string when serialization fails, for example
             // when a field's type is not Serializable.
             returnString = null ;
         }
         return returnString;
    }

    /** Read the object from Base64 string. */
    public static Object stringToObject( String encodedObject ) {
        Object ret ;
         try {
        	 InputStream is = new ByteArrayInputStream(encodedObject.getBytes());
        	 Base64InputStream b64is = new Base64InputStream(is, Base64.DEFAULT);
        	 ObjectInputStream in = new ObjectInputStream(b64is);
 
        	 ret = in.readObject() ;
         } catch (Exception e) {
        	 e.printStackTrace();
        	 // Any failure, including malformed Base64, an unknown class or a null argument,
        	 // yields null. This is indistinguishable from a string that encoded null itself.
        	 ret = null ;
         }
         return ret ;
    }
    
    public static void WriteSettings(Context context, String data, String filename){
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;

		try{
			// The filename is opened as a path exactly as given, replacing any existing contents.
			// Failures are only logged, so the caller cannot tell that a write failed.
			fOut = new FileOutputStream(filename);
			osw = new OutputStreamWriter(fOut); 
			osw.write(data);
			osw.flush();
			Log.d("asdf","Settings saved");
		}
		catch (Exception e){
			e.printStackTrace();
			Log.d("asdf","Settings Not saved" + e.toString());
		}
		finally {
			try{
				if (osw != null){
					osw.close();
				}
				if (fOut != null){
					fOut.close();
				}
			}
			catch (IOException e){
				e.printStackTrace();
			}
		}
	}

	public static String ReadSettings(Context context, String filename){
		
		StringBuffer dataBuffer = new StringBuffer();  
        try{  
            InputStream instream = new FileInputStream(filename);  
            if ( instream != null )  
            {  
                InputStreamReader inputreader = new InputStreamReader(instream);  
                BufferedReader buffreader = new BufferedReader(inputreader);  
                String newLine;  
                while (( newLine = buffreader.readLine()) != null)  
                {    
                	// readLine strips line terminators and nothing is added back, so a file
                	// holding "a\nb" is returned as "ab".
                	dataBuffer.append(newLine);               
                }  
                instream.close();  
            }  
        }  
        catch (java.io.FileNotFoundException e){  
            Log.e("asdf", "FileNot Found in ReadSettings filename = " + filename); 
        }  
        catch (java.io.IOException ex){  
            Log.e("asdf", "IO Error in ReadSettings filename = " + filename);
        }         
        
        // A missing file yields an empty string rather than an error. An IOException partway
        // through returns whatever lines were read before it.
        return dataBuffer.toString();
	}
}
