/*
 * Tests call each program's main, capture what it prints and compare fixed lines. The sales test
 * also checks sales.txt after the run against its earlier contents plus two appended rows.
 * printedLines swaps System.out and restores it in a finally block, so a failing main still leaves
 * later tests printing normally.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Runs each program's main as its start command does and checks what it prints.
 */
public class ProgramsTest {

    static String[] printedLines(ThrowingRunnable main) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        // The \R pattern splits on any line break, so CRLF and LF output give the same lines, and
        // split drops trailing empty strings.
        return buffer.toString().split("\\R");
    }

    @Test
    public void jdbcProbeEchoesBothArguments() throws Throwable {
        String[] lines = printedLines(() -> JdbcProbe.main(new String[0]));
        assertEquals("CONN_OK=true", lines[0]);
        assertEquals("COLS=1 NAME=Field", lines[1]);
        assertEquals("ROW=7", lines[2]);
        assertEquals("ROW=35", lines[3]);
    }

    @Test
    public void callInsertSalesSharesAmountAndAppendsSales() throws Throwable {
        Path sales = Path.of("sales.txt");
        // Builds the expected file from the contents before the run, or a header row alone if the
        // file does not exist yet.
        List<String> expected = new ArrayList<>(Files.exists(sales) ? Files.readAllLines(sales) : List.of("DEPT\tAMOUNT"));
        expected.add("Sales\t10000");
        expected.add("Marketing\t10000");
        String[] lines = printedLines(() -> CallInsertSales.main(new String[0]));
        // The 10000 amount split over two rows gives 5000.0 for each.
        assertEquals("CALL Sales/10000 cols=2 rows=2 1:5000.0,3:5000.0,", lines[0]);
        assertEquals("CALL Marketing/10000 cols=2 rows=1 2:10000.0,", lines[1]);
        assertEquals(expected, Files.readAllLines(sales));
    }
}
