/*
 * Reads named blobs appended to the tail of a file. parse reads an 8-byte trailer made of four
 * bytes that must decode to lowercase characters and a little-endian index size. It then reads a
 * JSON index of entries and copies the tail, holding the entry bytes plus the index, into data.
 * readEntry works only after a successful parse, slicing an entry out of that tail on its first
 * request and caching the slice in its FileEntry.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.Log;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileExtender {
    /**
     * Set true only at the end of a successful parse; readEntry returns null while it is false.
     */
    public boolean loaded;
    public long totalLength;
    public long indexLength;
    public byte[] data;
    public List<FileEntry> entries;

    //索引
    public static class FileEntry{
        public String name;
        public int offset;
        public int length;
        public byte[] cachedData;
        public FileEntry(){
            name = "";
            offset = 0;
            length = 0;
        }
    }


    public FileExtender(){
        loaded = false;
        totalLength = 0;
        indexLength =0;
        data = new byte[0];
        entries = new ArrayList<>();
    }

    //读取文件
    public byte[] readEntry(String filename){
        if (!loaded){
            return null;
        }
       for (FileEntry entry : entries){
            if (TextUtils.equals(entry.name, filename)){
                if(entry.cachedData == null){
                    // Offsets count backwards from the start of the index, and data.length minus
                    // indexLength is where the index begins. With entries of 100 and 50 bytes and
                    // a 200-byte index, data is 350 bytes long, so an entry at offset 150 starts
                    // at 0 and one at offset 50 starts at 100.
                    int offset = data.length - (int)indexLength - entry.offset;
                    entry.cachedData = Arrays.copyOfRange(
                            data, offset , offset+entry.length);
                }
                // Later calls return the same cached array, so a change made to it by one caller
                // is seen by every later caller.
                return entry.cachedData;
            }
        }
        return null;
    }

    // 按小端序把至多4个字节转换为int
    private static int littleEndianToInt(byte[] bytes){
        if (bytes == null){
            throw new IllegalArgumentException("byteArray can't be null");
        }
        if (bytes.length > 4){
            throw new IllegalArgumentException("byteArray must less 4 byte");
        }
        int value = 0;
        // Bytes are folded from the last to the first, so bytes 10 02 00 00 give 0x0210, which is
        // 528; a last byte of 0x80 or more makes the result negative.
        for (int i = bytes.length - 1; i >= 0; i--){
            value = value << 8 | bytes[i] & 0xff;
        }
        return value;
    }


    //解析扩展
    public boolean parse(String filename){
        // Entries stay filled if a later check fails, but loaded is then false.
        loaded = false;
        entries.clear();
        try{
            try (RandomAccessFile file = new RandomAccessFile(filename, "r")){
                long filesize = file.length();
                long tagLength = 8;
                // The trailer position is above 0 only when the file is longer than 8 bytes.
                long trailerPosition = filesize - tagLength;
                //解析扩展索引
                byte[] indexlengthtag = new byte[8];
                if (trailerPosition > 0){
                    file.seek(trailerPosition);
                    file.read(indexlengthtag, 0, 8);

                    //解析标识和索引大小
                    String identify = new String(indexlengthtag, 0, 4);
                    byte[] indexBytes = Arrays.copyOfRange(indexlengthtag, 4 ,8);
                    long indexSize = ((Integer)littleEndianToInt(indexBytes)).longValue();
                    //校验标识
                    char[] arr = identify.toCharArray();
                    for (char c : arr){
                        if (!Character.isLowerCase(c)){
                            return false;
                        }
                    }
                    //索引解析
                    if (tagLength<indexSize && indexSize < filesize){
                        // The index size includes the 8-byte trailer, so only the bytes before the
                        // trailer are read as JSON; an index size of 200 reads 192 bytes starting
                        // 200 bytes from the end.
                        byte [] indexbytes = new byte[(int)(indexSize-tagLength)];
                        file.seek((int)(filesize-indexSize));
                        file.read(indexbytes,0,indexbytes.length);
                        String desc = new String(indexbytes);
                        int entriesLength = 0;
                        JSONArray array = new JSONArray(desc);
                        for (int i =0; i < array.length(); i++){
                            FileEntry entry = new FileEntry();
                            JSONObject entryJson =((JSONObject)array.get(i));
                            entry.name = entryJson.getString("name");
                            entry.offset = entryJson.getInt("offset");
                            entry.length = entryJson.getInt("length");
                            // The version is read only so that an entry without an integer version
                            // throws and fails the whole parse.
                            entryJson.getInt("version");
                            entriesLength += entry.length;
                            entries.add(entry);
                        }
                        long totalLength = entriesLength + indexSize;
                        // The strict comparison requires at least one byte of the original file
                        // before the appended region.
                        if(totalLength < filesize){
                            this.indexLength = indexSize;
                            this.totalLength = totalLength;
                            file.seek(filesize - totalLength);
                            this.data = new byte[(int)totalLength];
                            file.read(this.data,0,this.data.length);
                            this.loaded = true;
                            return true;
                        }
                    }

                }
            }
        }catch (Throwable e){
            // I/O, JSON and cast failures all end here, and parse then returns false.
            Log.d("FileExtender", "[parse]: exception : "+ e.getMessage());
        }
        return false;
    }
}
