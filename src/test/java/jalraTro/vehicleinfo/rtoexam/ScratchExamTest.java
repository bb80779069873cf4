package jalraTro.vehicleinfo.rtoexam;
import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ScratchExamTest {
    @Test public void t() {
        android.content.Context c = new androidx.appcompat.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        for (int id : new int[]{R.layout.activity_rto_exam, R.layout.activity_start_exam, R.layout.activity_prepare_exam}) {
            System.out.println("== " + id);
            LayoutInflater.from(c).inflate(id, null);
        }
    }
}
