import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;

/**
 * Reads players' data from the record store.
 */
public final class l
{
 /**Reads record id of the store as a UTF name then an int money; an empty slot where the store
    or the record is missing*/
 public static j a(String store, int id)
 {
  RecordStore recordStore = null;
  try
  {
   recordStore = RecordStore.openRecordStore(store, false);
   DataInputStream in = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(id)));
   return new j(in.readUTF(), in.readInt());
  }
  catch (Exception ex)
  {
   return new j();
  }
  finally
  {
   if (recordStore != null)
   {
    try
    {
     recordStore.closeRecordStore();
    }
    catch (Exception ex) {}
   }
  }
 }
}
