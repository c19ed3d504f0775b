/*
 * Inflates the customer-service layout through data binding, with no parent and no activity. It
 * then checks that the binding's back and phone icon fields are the service_back and
 * iv_service_phone views.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.telbetix.marsip.R;

import org.junit.Test;

import host.AppTest;

/**
 * The customer-service page's binding hands screen code its back and phone icons.
 */
public class ServiceBindingTest extends AppTest {

    @Test
    public void theBackAndPhoneIconsAreTheirOwnViews() {
        ServiceBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(device.app), R.layout.service_fragment, null, false);
        assertEquals(R.id.service_back, binding.iconBack.getId());
        assertEquals(R.id.iv_service_phone, binding.iconPhone.getId());
    }
}
