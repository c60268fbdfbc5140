package unnamed;
import org.junit.Test; import org.junit.runner.RunWith; import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest { @Test public void t(){ assertEquals("Selnolin", RuntimeEnvironment.getApplication().getString(cloud.selnolin.app.R.string.app_name)); assertNotNull(RuntimeEnvironment.getApplication().getDrawable(cloud.selnolin.app.R.drawable.ic_stat_record)); } }
