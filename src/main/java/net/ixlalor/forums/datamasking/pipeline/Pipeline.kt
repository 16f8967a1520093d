/*
 * Builder-style contract for masking a zip archive: set the source, rules and unzip directory,
 * then run writes the result to an output file. createPipeline returns a new PipelineImpl.
 */
package net.ixlalor.forums.datamasking.pipeline

import java.io.File
import java.util.zip.ZipFile
import net.ixlalor.forums.entity.LogFilterRules

interface Pipeline {
    fun withSource(source: ZipFile): Pipeline

    fun withRules(rules: LogFilterRules): Pipeline

    fun withUnzipDir(unZipDir: File): Pipeline

    fun run(out: File)

    companion object {
        @JvmStatic
        fun createPipeline(): Pipeline {
            return PipelineImpl()
        }
    }
}
