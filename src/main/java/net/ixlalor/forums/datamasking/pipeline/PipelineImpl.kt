/*
 * Turns a zip of logs into a new zip whose text entries are masked. run first compiles the copy
 * and sensitive name patterns and registers the masking regexes, then walks every entry. Names
 * matching copy are extracted byte for byte. Other names matching sensitive are read line by line
 * and passed through the masker engine, and all remaining entries are left out. Extraction tasks
 * run on a pool of five threads, and the unzip directory is then zipped into the output file.
 * withSource and withRules must be called before run, because their fields are lateinit.
 */
package net.ixlalor.forums.datamasking.pipeline

import android.text.TextUtils
import com.ixlalor.community.library.util.FileUtils
import com.ixlalor.community.library.util.LogUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.datamasking.engine.MaskerEngineManager
import net.ixlalor.forums.entity.LogFilterRules

internal class PipelineImpl : Pipeline {
  private lateinit var mSource: ZipFile
  private lateinit var mFilterRules: LogFilterRules
  /**
   * Default extraction directory under the app cache; withUnzipDir replaces it.
   */
  private var unzipDir: File = File(CommunityApplication.getInstance().cacheDir, "temp_log")

  /**
   * Stays null when the rules give no copy list, and matchesCopyFilter then answers false for
   * every name.
   */
  private var copyFilter: ((String) -> Boolean)? = null
  private var sensitiveFilter: ((String) -> Boolean)? = null

  private lateinit var mOut: File
  /**
   * Shut down in the finally block of processEntries, so a second run on the same instance would
   * have its tasks rejected.
   */
  private val threadPool: ExecutorService = Executors.newFixedThreadPool(5)
  private val maskerEngineManager = MaskerEngineManager()

  /**
   * Must run before processEntries; an invalid pattern makes Pattern.compile throw out of run.
   */
  private fun compileFilters() {
    maskerEngineManager.addEngines(mFilterRules.regexs)
    mFilterRules.copy?.apply {
      val patterns = ArrayList<Pattern>()
      forEach {
        LogUtils.logErrorWithTag(TAG, "Copy Pattern = $it")
        patterns.add(Pattern.compile(it))
      }
      copyFilter = createNameFilter(patterns)
    }
    mFilterRules.sensitive?.apply {
      val patterns = ArrayList<Pattern>()
      forEach {
        LogUtils.logErrorWithTag(TAG, "Sensitive Pattern = $it")
        patterns.add(Pattern.compile(it))
      }
      sensitiveFilter = createNameFilter(patterns)
    }
  }

  private fun processEntries() {
    try {
      val futures = ArrayList<CompletableFuture<Void>>()
      val entries = mSource.entries()
      while (entries.hasMoreElements()) {
        val zipEntry = entries.nextElement()
        val name = zipEntry.name
        val file = File(unzipDir, name)
        // Skip entries that resolve outside the unzip directory
        if (isWithinDir(file, unzipDir)) {
          val copy = matchesCopyFilter(name)
          if (copy) {
            if (zipEntry.isDirectory) {
              file.mkdirs()
              continue
            }
          }
          // Copy wins, so an entry matching both lists is extracted raw and never masked.
          val other = if (copy) {
            false
          } else {
            matchesSensitiveFilter(name)
          }
          LogUtils.logErrorWithTag(TAG, "name = $name copy = $copy other = $other")
          if (copy || other) {
            val entryTask = createEntryTask(name, copy, zipEntry, other)
            val runAsync = CompletableFuture.runAsync(entryTask, threadPool)
            futures.add(runAsync)
          } else {
            continue
          }
        }
      }
      // Blocks until every task ends; each task catches its own exceptions.
      CompletableFuture.allOf(*futures.toTypedArray()).get()
      LogUtils.logErrorWithTag(TAG, "allCompletableFuture")
      // Closed only after all tasks finish, because they read from this ZipFile. Closing first
      // also matters when mOut is the source's own path, as filterSensitiveInfo passes.
      mSource.close()
      FileUtils.zipFolder(unzipDir, mOut, Deflater.BEST_COMPRESSION)
    } catch (e: IOException) {
      LogUtils.logErrorWithThrowable(TAG, "handle", e)
    } finally {
      threadPool.shutdown()
    }
  }

  /**
   * Returns a lambda used as the Runnable for runAsync. It creates the parent directories and an
   * empty target file, then copies or masks. Failures are logged per entry, so one bad entry does
   * not stop the others.
   */
  private fun createEntryTask(
    name: String,
    copy: Boolean,
    zipEntry: ZipEntry,
    other: Boolean
  ) = {
    try {
      val targetFile = File(unzipDir, name)
      if (!targetFile.exists()) {
        val parent = targetFile.parentFile
        if (parent != null && !parent.exists()) {
          parent.mkdirs()
        }
        targetFile.createNewFile()
      }
      if (copy) {
        copyRaw(mSource, zipEntry, targetFile)
      } else if (other) {
        maskText(mSource, zipEntry, targetFile)
      }
    } catch (e: Exception) {
      LogUtils.logErrorWithThrowable(TAG, "unzip", e)
    }
    Unit
  }

  private fun matchesCopyFilter(name: String): Boolean {
    return copyFilter?.invoke(name) ?: false
  }

  private fun matchesSensitiveFilter(name: String): Boolean {
    return sensitiveFilter?.invoke(name) ?: false
  }

  @Throws(IOException::class)
  private fun copyRaw(
    source: ZipFile,
    entry: ZipEntry,
    target: File
  ) {
    // Reads with a 10 MiB buffer per task until read returns 0 or -1.
    source.getInputStream(entry).use { input ->
      FileOutputStream(target).use { out ->
        val buffer = ByteArray(BUFFER_SIZE)
        var len: Int
        while (input.read(buffer).also { len = it } > 0) {
          out.write(buffer, 0, len)
        }
      }
    }
  }

  /**
   * Compares canonical paths, so ".." segments and links are resolved first. The separator suffix
   * keeps a sibling such as ".../temp_log2/x" from passing as inside ".../temp_log". Any exception
   * counts as outside, and the entry is then skipped.
   */
  private fun isWithinDir(
    entryFile: File,
    targetDir: File
  ): Boolean {
    return try {
      val canonicalTargetPath = targetDir.canonicalPath
      val canonicalEntryPath = entryFile.canonicalPath
      canonicalEntryPath == canonicalTargetPath ||
        canonicalEntryPath.startsWith(canonicalTargetPath + File.separator)
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Collects lines, each followed by a newline, into chunks of about MASK_BUFFER_SIZE chars and
   * masks one chunk at a time. A pattern is therefore matched only within a single chunk. Reading
   * uses the platform default charset.
   */
  private fun maskText(
    source: ZipFile,
    entry: ZipEntry,
    out: File
  ) {
    val buffer = StringBuilder()
    val inputStream = source.getInputStream(entry)
    BufferedReader(InputStreamReader(inputStream), READ_BUFFER_SIZE).use { reader ->
      BufferedWriter(OutputStreamWriter(FileOutputStream(out)), READ_BUFFER_SIZE).use { writer ->
        var line = reader.readLine()
        while (line != null) {
          // The size is checked before appending, so a chunk can exceed MASK_BUFFER_SIZE by one
          // line. For example, at 1,048,570 chars the next line is still appended.
          if (buffer.length < MASK_BUFFER_SIZE) {
            buffer.append(line)
            buffer.appendLine()
          } else {
            writeMasked(buffer, writer)
            buffer.setLength(0)
            buffer.append(line)
            buffer.appendLine()
          }
          line = reader.readLine()
        }
        // Writes the last partial chunk; an empty entry writes nothing.
        if (buffer.isNotEmpty()) {
          writeMasked(buffer, writer)
        }
        writer.flush()
      }
    }
  }

  @Throws(IOException::class)
  private fun writeMasked(
    buffer: StringBuilder,
    writer: BufferedWriter
  ) {
    // Empty text is written as it is, without calling the masker.
    var copy = buffer.toString()
    if (!TextUtils.isEmpty(copy)) {
      copy = maskerEngineManager.mask(copy)
    }
    writer.write(copy)
  }

  override fun withRules(rules: LogFilterRules): Pipeline {
    this.mFilterRules = rules
    return this
  }

  override fun withUnzipDir(unZipDir: File): Pipeline {
    this.unzipDir = unZipDir
    return this
  }

  override fun run(out: File) {
    // Patterns and engines are compiled before any entry is matched, and mOut must be set before
    // processEntries zips into it.
    compileFilters()
    this.mOut = out
    processEntries()
  }

  override fun withSource(source: ZipFile): Pipeline {
    this.mSource = source
    return this
  }

  companion object {
    /**
     * Reader and writer buffer size, 800 KiB; MASK_BUFFER_SIZE is the chunk threshold in chars;
     * BUFFER_SIZE is the raw copy buffer in bytes.
     */
    const val READ_BUFFER_SIZE = 800 * 1024
    const val MASK_BUFFER_SIZE = 1024 * 1024
    const val BUFFER_SIZE = 10 * 1024 * 1024
    const val TAG = "PipelineImpl"
  }
}
