/*
 * Both static helpers take the program as the first whitespace-separated word of the command
 * string: verify checks that program, execute runs it with the remaining words plus one extra
 * argument. Nothing is quoted or escaped, so a program path holding a space is split into separate
 * words.
 */
package com.valtarex.lib.util;

import com.valtarex.lib.exceptions.ExceptionFileNotFound;
import com.valtarex.lib.exceptions.ExceptionFileNotReadable;
import com.valtarex.lib.exceptions.ExceptionNotAFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Checks and runs external commands. */
public class ExecuteCmd
{
    /** Checks that the command's program (its first word) exists: a path as a readable file, a bare name on PATH. */
    public static void verify(String command) throws ExceptionFileNotFound, ExceptionNotAFile, ExceptionFileNotReadable
    {
        String program = command.trim().split("\\s+")[0];
        File file = new File(program);
        // A name with neither a slash nor the platform separator is looked up in each PATH
        // directory; there only a plain file counts, and readability is not checked.
        if (program.indexOf('/') < 0 && program.indexOf(File.separatorChar) < 0)
        {
            String path = System.getenv("PATH");
            // An unset PATH is treated as an empty string instead of failing on null.
            for (String dir : (path == null ? "" : path).split(File.pathSeparator))
            {
                if (new File(dir, program).isFile())
                    return;
            }
            throw new ExceptionFileNotFound("program not found on PATH:", file);
        }
        if (!file.exists())
            throw new ExceptionFileNotFound("program not found:", file);
        if (!file.isFile())
            throw new ExceptionNotAFile("program is not a file:", file);
        if (!file.canRead())
            throw new ExceptionFileNotReadable("program is not readable:", file);
    }

    /**
     * Runs the command's words followed by the argument; its output goes to this process's when
     * showOutput, else it is discarded. Returns the exit code when waiting, else 0.
     */
    public static int execute(String command, String argument, boolean showOutput, boolean wait)
        throws IOException, InterruptedException
    {
        List<String> words = new ArrayList<>(Arrays.asList(command.trim().split("\\s+")));
        // The argument is always exactly one extra word, even when it holds spaces or is empty.
        words.add(argument);
        ProcessBuilder builder = new ProcessBuilder(words);
        if (showOutput)
            builder.inheritIO();
        else
            builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        Process process = builder.start();
        // Without waiting, the exit code is never observed and 0 says only that start did not
        // throw.
        return wait ? process.waitFor() : 0;
    }
}
