/*
 * Runs the voice assistant inside a dialog and reacts to its bus events on the main thread. The
 * dialog's view is a bare container that hosts AssistantMainFragment as a child. A service event
 * appends the user's words to the conversation, adds the order form on first use and copies the
 * service's ids into it. The commit listener sends that order, and on success posts CloseEvent,
 * which this same dialog receives and dismisses on. Image results come in as ChooseImageEvent and
 * go to the order rows currently on screen.
 */
package com.belvabex.xflc.voice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CloseEvent;
import com.belvabex.xflc.voice.event.ServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice helper's dialog: hosts the assistant, whose picked service type opens the order form
 * that the user sends; it closes on CloseEvent.
 */
public class VoiceDialog extends DialogFragment {
    private AssistantMainFragment assistant;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The id lets the child fragment manager place the assistant in this container and find it
        // again.
        root.setId(R.id.container);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so events only arrive
        // while the view and the assistant exist.
        EventBus.getDefault().register(this);
        // After recreation the restored child fragment is reused rather than adding a second one.
        assistant = (AssistantMainFragment) getChildFragmentManager().findFragmentById(R.id.container);
        if (assistant == null) {
            assistant = new AssistantMainFragment();
            // commitNow attaches the fragment synchronously, so the assistant is in place when the
            // first event arrives.
            getChildFragmentManager().beginTransaction().add(R.id.container, assistant).commitNow();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseEvent event) {
        // The event can arrive after the state is saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * The picked type is said by the user and the one order form is set to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEvent(ServiceEvent event) {
        ServiceBean service = VoiceAssistantBusiness.getInstance().getService(event.serviceType);
        WorkOrderBean order = assistant.mAdapter.getOrderBean();
        // The user's text row is added first, so a new order form appears below it.
        assistant.mAdapter.add(assistant.getTextBean(event.content, AssistantAdapter.TEXT_CUSTOMER));
        // The form and its commit listener are created only once; later picks only overwrite the
        // two ids of the same order.
        if (order == null) {
            order = assistant.getTextBean("", AssistantAdapter.ORDER);
            assistant.mAdapter.add(order);
            sendOrderOnCommit(requireContext());
        }
        order.setFirstCategoryId(service.getFirstCategoryId());
        order.setSubCommunityId(service.getSubCommunityId());
    }

    private void sendOrderOnCommit(Context context) {
        assistant.mAdapter.setCommitListener((files, content) -> {
            // The order is read again at commit time, so it carries the ids of the latest pick.
            WorkOrderBean order = assistant.mAdapter.getOrderBean();
            order.setContent(content);
            VoiceAssistantBusiness.getInstance().commitOrder(order, files, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtil.show(context, R.string.commit_success);
                    // This dialog receives its own CloseEvent through onCloseEvent and closes.
                    EventBus.getDefault().post(new CloseEvent());
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtil.show(context, errorMsg);
                }
            });
        });
    }

    /**
     * Pictures picked for the order form come back to the main screen, which hands them on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseImageEvent(ChooseImageEvent event) {
        // Only holders attached to the list are visited, so an order row scrolled out of view gets
        // no image.
        RecyclerView rows = assistant.rvContent;
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof AssistantAdapter.OrderHolder) {
                ((AssistantAdapter.OrderHolder) holder).updateImage(event.requestCode, event.resultCode, event.data);
            }
        }
    }
}
